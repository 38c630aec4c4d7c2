package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMLog: d logs for debugging, e an error. Both go
 * to the Android log.
 */
public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
