/*
 * Reads and writes string values in the app's private preferences file named by
 * Const.PREFS_FILENAME, through one lazily created shared instance. Each method opens the file
 * from the given Context, does its work and then clears the field, so no Context-derived object
 * outlives a call.
 */
package com.brariren.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private SharedPreferences sharedPreference = null;
    private static Prefs instance = null;

    public static Prefs getPrefInstance() {
        if (instance == null)
            instance = new Prefs();

        return instance;
    }

    private void openPrefs(Context context) {
        sharedPreference = context.getSharedPreferences(Const.PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public void setValue(Context context, String key, String value) {
        openPrefs(context);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(key, value);
        // commit() writes synchronously before returning; its boolean result is discarded.
        editor.commit();
        sharedPreference = null;
    }

    public String getValue(Context context, String key, String defaultValue) {
        openPrefs(context);
        // A missing key yields defaultValue.
        String returnValue = sharedPreference.getString(key, defaultValue);
        sharedPreference = null;
        return returnValue;
    }

    public void remove(Context context,String PREFS_FILENAME,String key){
        openPrefs(context);
        sharedPreference.edit().remove(key).commit();
        sharedPreference = null;
    }
}
