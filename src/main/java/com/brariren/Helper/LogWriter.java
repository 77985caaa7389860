/*
 * Thin static wrappers over Android Log; info uses the object's string form as tag.
 */
package com.brariren.Helper;

import android.util.Log;

public class LogWriter {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(Object o, String type) {
        Log.i(String.valueOf(o), type);
    }
}
