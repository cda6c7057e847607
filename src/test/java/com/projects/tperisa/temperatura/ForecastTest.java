/*
 * Opens each forecast screen against the served feeds and checks its title, its creation time and
 * the start of its text. A further test checks that the URL reader logs a feed's content.
 */
package com.projects.tperisa.temperatura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.projects.tperisa.temperatura.DHMZParser.SimpleReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The forecasts for today and tomorrow, and the URL reader, on the stand-in's feeds. */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest {
    @Rule
    public Feeds feeds = new Feeds(true);

    private void assertForecast(Class<? extends Activity> screen, int naslov, int nastao, int tekst, String title, String created, String start) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Downloads queued during setup only finish here, so the views are read after this call.
        feeds.load();
        assertEquals(title, ((TextView) activity.findViewById(naslov)).getText().toString());
        assertEquals(created, ((TextView) activity.findViewById(nastao)).getText().toString());
        // Only a prefix of start.length() characters is compared; a text shorter than start makes
        // substring throw.
        assertEquals(start, ((TextView) activity.findViewById(tekst)).getText().toString().substring(0, start.length()));
        // This dereferences the latest dialog, so the screen must have shown one, and that dialog
        // must be closed once loading is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void todayShowsTitleTimeAndText() {
        assertForecast(Prognoza_danas.class, R.id.txtNaslov, R.id.txtZadnjaIzmjena, R.id.txtOpis,
                "Prognoza vremena za Hrvatsku za danas", "12.12.2026. u 05:30", "U unutrašnjosti pretežno oblačno");
    }

    @Test
    public void tomorrowShowsTitleTimeAndText() {
        assertForecast(Prognoza_sutra.class, R.id.txtNaslovSutra, R.id.txtZadnjaIzmjenaSutra, R.id.txtOpisSutra,
                "Prognoza vremena za Hrvatsku za sutra", "12.12.2026. u 14:00", "Sunčano uz umjerenu naoblaku.");
    }

    @Test
    public void readerLogsTheServedTextWithItsLinesJoined() throws Exception {
        SimpleReader.ReadFromUrl("http://prognoza.hr/hrsutra_n.xml");
        // readAllLines drops the line terminators and the join adds none, so lines ab and cd
        // compare as abcd.
        String joined = String.join("", Files.readAllLines(Paths.get("stubs/feeds/hrsutra_n.xml"), StandardCharsets.UTF_8));
        // Expects the reader's first log entry, under the empty tag, to hold that joined text.
        assertEquals(joined, ShadowLog.getLogsForTag("").get(0).msg);
    }
}
