package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMLog, under the shrunk names the app calls:
 * a = debug, b = error. Both go to the Android log.
 */
public class EMLog {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
