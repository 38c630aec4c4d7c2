package util;

import android.content.Context;
import android.util.Log;

import app.catalog.AppUtils;

/**
 * The few app helpers some address and order screens reach under this name; they are
 * AppUtils's.
 */
public class CommonUtils {

    public static boolean isChinese(Context context) {
        return AppUtils.isChinese(context);
    }

    public static void showToast(Context context, String message) {
        AppUtils.showToast(context, message);
    }

    public static int dipToPx(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
