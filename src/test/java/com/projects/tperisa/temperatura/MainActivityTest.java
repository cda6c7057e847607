/*
 * Starts the app the way a launcher would, then works through each start button in turn. For each
 * one it checks that a click asks for the matching screen, and that the screen, opened with that
 * intent, stays open once the served feeds are loaded.
 */
package com.projects.tperisa.temperatura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher, each of its buttons, and the screen that each opens on the feeds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Feeds feeds = new Feeds(true);

    @Test
    public void launcherOpensEachScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo start = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // The activity class comes from resolving the launcher intent against the manifest, so the
        // test runs the manifest's launcher entry rather than a class named here.
        Activity main = Robolectric.buildActivity(Class.forName(start.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // buttons and screens are matched by index, so both arrays must keep the same order.
        int[] buttons = {R.id.btnTempZraka, R.id.btnTempMora, R.id.btnPrognozaDanas, R.id.btnPrognozaSutra};
        Class<?>[] screens = {TempActivity.class, TempMoraActivity.class, Prognoza_danas.class, Prognoza_sutra.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own click.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            feeds.load();
            // A screen whose download fails finishes itself, as NoConnectionTest checks, so a
            // screen that is still open has loaded its feed. The simple name labels the failure.
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
    }
}
