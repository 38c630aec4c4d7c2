package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's shrunk event call c_2.b(context, eventId), the same as
 * MobclickAgent.onEvent: accepted and dropped.
 */
public class c_2 {
    public static void b(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
