/*
 * With no feed server running, opens each of the four data screens in turn. For each one it checks
 * that, once its download has failed, the screen shows the no-connection toast and finishes
 * itself.
 */
package com.projects.tperisa.temperatura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoConnectionTest {
    @Rule
    public Feeds feeds = new Feeds(false);

    @Test
    public void everyScreenSaysNoConnectionAndCloses() {
        for (Class<? extends Activity> screen : new Class[]{TempActivity.class, TempMoraActivity.class, Prognoza_danas.class, Prognoza_sutra.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            feeds.load();
            // The latest toast is read right after this screen's load, so toasts from earlier
            // screens do not count; the simple name tells which screen failed.
            assertEquals(screen.getSimpleName(), "Nema internetske veze!", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
