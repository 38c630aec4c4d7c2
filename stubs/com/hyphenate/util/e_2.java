package com.hyphenate.util;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's shrunk log class e_2 (EMLog under another name):
 * b logs an error.
 */
public class e_2 {
    public static void b(String tag, String msg) {
        EMLog.b(tag, msg);
    }
}
