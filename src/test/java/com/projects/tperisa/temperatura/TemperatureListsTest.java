/*
 * Opens the air and sea list screens against the served feeds and checks their rows, which it
 * builds straight from each list's adapter. It checks the station text, the striped backgrounds
 * and, on the sea list, which reading is marked as latest. The favourite tests long-press a row
 * and then open the same screen again within the same test. They rely on the saved choice still
 * being stored, and expect that station to move to the top.
 */
package com.projects.tperisa.temperatura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.ListActivity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

/** The air and sea lists on the stand-in's feeds, and the favourite station of each. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureListsTest {
    @Rule
    public Feeds feeds = new Feeds(true);

    private ListActivity open(Class<? extends ListActivity> screen) {
        ListActivity activity = Robolectric.buildActivity(screen).setup().get();
        // Queued downloads finish here, so the returned screen already has its adapter filled.
        feeds.load();
        return activity;
    }

    private static View row(ListActivity activity, int position) {
        ListView list = activity.getListView();
        // Passing null as convertView builds a new row, so no state carries over from an earlier
        // row.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertStriped(ListActivity activity) {
        // Rows 0, 1 and 2 cover both parities plus one repeat: base, alternate, base.
        assertEquals(activity.getColor(R.color.tempMoraBg), ((ColorDrawable) row(activity, 0).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.tempMoraAlterBg), ((ColorDrawable) row(activity, 1).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.tempMoraBg), ((ColorDrawable) row(activity, 2).getBackground()).getColor());
    }

    private static void longPress(ListActivity activity, int position) {
        ListView list = activity.getListView();
        // Calls the long-click listener directly, with the position also passed as the row id,
        // instead of simulating a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, row(activity, position), position, position);
    }

    @Test
    public void airListShowsEveryStation() {
        ListActivity activity = open(TempActivity.class);
        assertEquals(3, activity.getListAdapter().getCount());
        View first = row(activity, 0);
        assertEquals("Postaja: Zagreb-Maksimir", text(first, R.id.txtName));
        assertEquals("Temperatura: 3.1 °C", text(first, R.id.txtTemp));
        assertEquals("Tlak: 1021.4 hPa", text(first, R.id.txtTlak));
        assertEquals("Opis vremena: pretežno oblačno", text(first, R.id.txtOpis));
        assertStriped(activity);
    }

    @Test
    public void airFavouriteIsListedFirstOnTheNextLoad() {
        longPress(open(TempActivity.class), 2);
        // The toast only confirms the save. The list order changes on the next load, which the
        // following line opens.
        assertEquals("Postaja: Split-Marjan spremljen kao primarni za pregled! Postavke će se primijeniti prilikom sljedećeg učitavanja!", ShadowToast.getTextOfLatestToast());
        assertEquals("Postaja: Split-Marjan", text(row(open(TempActivity.class), 0), R.id.txtName));
    }

    @Test
    public void seaListMarksTheLatestReadingOfEachRow() {
        ListActivity activity = open(TempMoraActivity.class);
        assertEquals(3, activity.getListAdapter().getCount());
        int yellow = activity.getColor(R.color.yellowColorText);
        View first = row(activity, 0);
        assertEquals("Grad: Rovinj", text(first, R.id.txtNazivGrada));
        // The first row is drawn larger: its name at 30 against 15 in other rows, and its latest
        // reading at 25.
        assertEquals(30f, ((TextView) first.findViewById(R.id.txtNazivGrada)).getTextSize(), 0.01f);
        TextView latest = (TextView) first.findViewById(R.id.txtTemp17);
        assertEquals("17:00h: 13.5 °C", latest.getText().toString());
        assertEquals(25f, latest.getTextSize(), 0.01f);
        assertEquals(yellow, latest.getCurrentTextColor());
        View split = row(activity, 1);
        // Split has no 14:00 reading, shown as a dash, so that slot is not marked and the latest
        // mark falls back to 11:00.
        assertEquals("14:00h: - °C", text(split, R.id.txtTemp14));
        assertNotEquals(yellow, ((TextView) split.findViewById(R.id.txtTemp14)).getCurrentTextColor());
        TextView splitLatest = (TextView) split.findViewById(R.id.txtTemp11);
        assertEquals(yellow, splitLatest.getCurrentTextColor());
        // Outside the first row the marked reading keeps the normal size of 15.
        assertEquals(15f, splitLatest.getTextSize(), 0.01f);
        ListView list = activity.getListView();
        // Reusing the first row's view for row 1 checks that the enlarged name and the yellow
        // 17:00 mark are reset rather than carried over.
        View recycled = list.getAdapter().getView(1, first, list);
        assertEquals(15f, ((TextView) recycled.findViewById(R.id.txtNazivGrada)).getTextSize(), 0.01f);
        assertNotEquals(yellow, ((TextView) recycled.findViewById(R.id.txtTemp17)).getCurrentTextColor());
        HashMap<String, String> frozen = new HashMap<>();
        frozen.put(TempMoraActivity.KEY_TEMP17, "17:00h: -0.4 °C");
        // A single row whose 17:00 value is negative, -0.4, must still be marked, so a leading
        // minus sign is not taken for the dash that means a missing value.
        View negative = new MyCustomAdapter(activity, Collections.singletonList(frozen), R.layout.layout_more,
                new String[]{TempMoraActivity.KEY_TEMP17}, new int[]{R.id.txtTemp17}).getView(0, null, list);
        assertEquals(yellow, ((TextView) negative.findViewById(R.id.txtTemp17)).getCurrentTextColor());
        assertStriped(activity);
    }

    @Test
    public void seaFavouriteIsListedFirstOnTheNextLoad() {
        longPress(open(TempMoraActivity.class), 2);
        assertEquals("Grad: Dubrovnik spremljen kao primarni za pregled! Postavke će se primijeniti prilikom sljedećeg učitavanja!", ShadowToast.getTextOfLatestToast());
        View first = row(open(TempMoraActivity.class), 0);
        assertEquals("Grad: Dubrovnik", text(first, R.id.txtNazivGrada));
        // Dubrovnik's 15:00 reading is missing, so its latest mark falls on 14:00, drawn at the
        // first-row size of 25.
        assertEquals("15:00h: - °C", text(first, R.id.txtTemp15));
        TextView latest = (TextView) first.findViewById(R.id.txtTemp14);
        assertEquals(25f, latest.getTextSize(), 0.01f);
    }
}
