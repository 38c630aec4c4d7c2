/*
 * Static entry points that send an action id and a parameter string through the shared
 * HttpManager, attaching the device info from DeviceInfo to every request. The synchronous form
 * returns the response string, and the asynchronous form hands the result to an ApiCallback.
 */
package app.net;

import android.content.Context;

import app.http.HttpManager;
import app.secure.DeviceInfo;

public class ApiClient {
    public static String getDeviceInfo(Context context) {
        return DeviceInfo.getInfo(context);
    }

    /**
     * 发送请求,同步方法
     */
    public static String sendRequest(String actionId, String params, Context context) {
        // Device info is recomputed for each request rather than cached.
        return HttpManager.getInstance(context).request(actionId, params, getDeviceInfo(context));
    }

    /**
     * 发送请求，异步方法
     */
    public static void sendRequestAsync(String actionId, String params, final Context context, ApiCallback callback) {
        // Returns at once; the outcome arrives only through the callback.
        HttpManager.getInstance(context).requestAsync(actionId, params, getDeviceInfo(context), callback);
    }
}
