package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent. No statistics are sent: every event is
 * accepted and dropped.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
    }

    public static void onProfileSignOff() {
    }
}
