/*
 * Static helpers that read and write string, int and boolean values in an activity's private
 * preferences. Each helper catches any Throwable, logs it and returns a fallback instead of
 * throwing. Every call fetches the preferences from the activity passed in and stores them in the
 * static sharedPref, which the next call overwrites. The put methods queue the write with apply
 * and return true once it is queued, or false if anything threw.
 */
package com.projects.tperisa.temperatura;

import android.app.Activity;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPrefsEditor {
    public static SharedPreferences sharedPref;

    public static String GetSharePrefsStringValue(Activity act, String key, String defaultValue) {
        // When the lookup throws, the caller gets "" rather than defaultValue.
        String actValue = "";
        try {
            // getPreferences gives a file per activity class, so values saved in one activity are
            // not seen from another.
            sharedPref = act.getPreferences(Activity.MODE_PRIVATE);
            actValue = sharedPref.getString(key, defaultValue);
        } catch (Throwable e) {
            Log.d("Greška", e.getMessage());
        }
        return actValue;
    }

    public static String GetSharePrefsStringValue(String key, String defaultValue) {
        String actValue = "";
        try {
            sharedPref = new Activity().getPreferences(Activity.MODE_PRIVATE);
            actValue = sharedPref.getString(key, defaultValue);
        } catch (Throwable e) {
            Log.d("Greška", e.getMessage());
        }
        return actValue;
    }

    /**
     * A caller passing a ListActivity, such as TempActivity, resolves to this overload as the more
     * specific match. It reads the same per-activity file as the Activity overload.
     */
    public static String GetSharePrefsStringValue(ListActivity act, String key, String defaultValue) {
        String actValue = "";
        try {
            sharedPref = act.getPreferences(Activity.MODE_PRIVATE);
            actValue = sharedPref.getString(key, defaultValue);
        } catch (Throwable e) {
            Log.d("Greška", e.getMessage());
        }
        return actValue;
    }

    public static boolean PutSharePrefsStringValue(Activity act, String key, String value) {
        boolean retValue = false;
        try {
            sharedPref = act.getPreferences(Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            // apply commits to memory at once and writes to disk in the background, so true means
            // the value is visible to later reads, not that it is on disk.
            editor.apply();
            retValue = true;
        } catch (Throwable e) {
            Log.d("SharedPrefs greška", e.getMessage());
        }
        return retValue;
    }

    public static int GetSharePrefsIntValue(Activity act, String key, int defaultValue) {
        // -1 comes back only when the lookup throws; a missing key gives defaultValue.
        int actValue = -1;
        try {
            sharedPref = act.getPreferences(Activity.MODE_PRIVATE);
            actValue = sharedPref.getInt(key, defaultValue);
        } catch (Throwable e) {
            Log.d("Greška", e.getMessage());
        }
        return actValue;
    }

    public static boolean PutSharePrefsIntValue(Activity act, String key, int value) {
        boolean retValue = false;
        try {
            sharedPref = act.getPreferences(Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(key, value);
            editor.apply();
            retValue = true;
        } catch (Throwable e) {
            Log.d("Greška", e.getMessage());
        }
        return retValue;
    }

    public static boolean GetSharePrefsBoolValue(Activity act, String key, boolean defaultValue) {
        // On failure the result is false, whatever defaultValue was.
        boolean retValue = false;
        try {
            sharedPref = act.getPreferences(Activity.MODE_PRIVATE);
            retValue = sharedPref.getBoolean(key, defaultValue);
        } catch (Throwable e) {
            Log.d("Greška", e.getMessage());
        }
        return retValue;
    }

    public static boolean PutSharePrefsBoolValue(Activity act, String key, boolean value) {
        boolean retValue = false;
        try {
            sharedPref = act.getPreferences(Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(key, value);
            editor.apply();
            retValue = true;
        } catch (Throwable e) {
            Log.d("Greška", e.getMessage());
        }
        return retValue;
    }
}
