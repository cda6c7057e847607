/*
 * Checks the SharedPrefsEditor helpers for strings, ints and booleans. Reads made before any write
 * return the given default, each put reports true, and a later read returns the stored value
 * rather than the default.
 */
package com.projects.tperisa.temperatura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsEditorTest {

    @Test
    public void savedValuesReadBackAndDefaultsWhenNothingIsSaved() {
        // The started MainActivity serves only as the Context that the helpers need.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each default differs from the value put later, so a read that ignored either the store
        // or the default would fail one of the two checks.
        assertEquals("nema", SharedPrefsEditor.GetSharePrefsStringValue(activity, "grad", "nema"));
        assertEquals(7, SharedPrefsEditor.GetSharePrefsIntValue(activity, "broj", 7));
        assertTrue(SharedPrefsEditor.GetSharePrefsBoolValue(activity, "prvi", true));

        assertTrue(SharedPrefsEditor.PutSharePrefsStringValue(activity, "grad", "split"));
        assertTrue(SharedPrefsEditor.PutSharePrefsIntValue(activity, "broj", 3));
        assertTrue(SharedPrefsEditor.PutSharePrefsBoolValue(activity, "prvi", false));
        assertEquals("split", SharedPrefsEditor.GetSharePrefsStringValue(activity, "grad", "nema"));
        assertEquals(3, SharedPrefsEditor.GetSharePrefsIntValue(activity, "broj", 7));
        assertFalse(SharedPrefsEditor.GetSharePrefsBoolValue(activity, "prvi", true));
    }
}
