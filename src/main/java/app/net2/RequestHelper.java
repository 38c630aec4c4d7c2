/*
 * Sends requests through one shared static AsyncHttpClient and wraps the parameters in the form
 * the server reads. Each public send method runs the caller's map through buildParams. That step
 * adds terminal, key, versionCode, token and language entries to the same map, then serialises the
 * whole map as JSON into a single "info" form field. Retry and timeout settings are set once in
 * the static block and apply to every request.
 */
package app.net2;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.galmetra.apartsman.model.LoginReturn;

import app.catalog.AppUtils;
import app.catalog.DigestUtil;
import app.catalog.TokenStore;
import app.session.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求辅助类
 */
public class RequestHelper {

    public static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // Allows up to 3 retries with 2000 ms between them; setTimeout then sets the connect and
        // response timeouts to 30000 ms for every request.
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setEnableRedirects(true);
        client.setTimeout(30000);
    }

    /**
     * @param context android的上下文对象
     * @param url 请求url
     * @param callback 返回接口回调
     */
    public static RequestHandle getRequest(Context context, String url, Map<String, Object> params, ResponseHandlerInterface callback) {
        // Sends the same single "info" parameter as the POST methods, but as query parameters on a
        // GET request.
        return client.get(context, url, buildParams(context, url, params), callback);
    }

    /**
     * @param context android的上下文对象
     * @param url 请求url
     * @param params 请求参数
     * @param callback 返回接口回调
     */
    public static RequestHandle postRequest(Context context, String url, Map<String, Object> params, ResponseHandlerInterface callback) {
        AppUtils.log("测试发送的URL", url);
        // postRequest and postRawRequest build identical parameters and both send them by POST.
        return client.post(context, url, buildParams(context, url, params), callback);
    }

    public static RequestHandle postRawRequest(Context context, String url, Map<String, Object> params, ResponseHandlerInterface callback) {
        return client.post(context, url, buildParams(context, url, params), callback);
    }

    /**
     * 构建请求参数
     */
    private static RequestParams buildParams(Context context, String url, Map<String, Object> params) {
        // The login is read on every call, so a login or logout takes effect on the next request;
        // when no login is stored, the token entry is empty.
        LoginReturn loginReturn = AppPreferences.getInstance().getLoginInfo();
        String language;
        // These puts change the caller's map, so afterwards it also holds terminal, key,
        // versionCode, token and language, and any caller keys with these names are overwritten.
        params.put("terminal", "android");
        params.put("key", TokenStore.decryptKey());
        params.put("versionCode", AppUtils.getVersionCode(context));
        params.put("token", loginReturn == null ? "" : loginReturn.getAccess_token());
        boolean isZh = AppUtils.isChinese(context);
        if (isZh) {
            language = "cn";
        } else {
            language = "en";
        }
        params.put("language", language);
        RequestParams requestParams = new RequestParams();
        // Every entry, including the ones added above, goes into one JSON string, so the server
        // receives a single "info" field rather than separate form fields.
        JSONObject jsonObject = new JSONObject(params);
        requestParams.put("info", jsonObject.toString());
        // 日志中不输出 key 和 token
        Map<String, Object> logParams = new HashMap<String, Object>(params);
        logParams.remove("key");
        logParams.remove("token");
        AppUtils.log("测试发送数据", " " + new JSONObject(logParams).toString());
        return requestParams;
    }

    private static RequestParams buildRawParams(Context context, String url, Map<String, Object> params) {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject(params);
        requestParams.put("info", jsonObject.toString());
        AppUtils.log("测试发送数据", " " + jsonObject.toString());
        return requestParams;
    }

    /**
     * The string to digest is the URL path, then nonce, timestamp and token, then each non-File
     * value in sorted order, all joined by "&"; for path /p, nonce n, timestamp 5, token t and
     * values "b" and "a" it becomes "/p&n&5&t&a&b".
     */
    private static String buildSign(Context context, String url, String nonceStr, String token, long timestamp, Map<String, Object> params) {
        StringBuffer queryString = new StringBuffer();
        queryString.append(Uri.parse(url).getPath());
        queryString.append("&").append(nonceStr)
                .append("&").append(timestamp)
                .append("&").append(token);
        if (params != null && params.size() > 0) {
            ArrayList<String> values = new ArrayList<String>();
            Collection<Object> valueList = params.values();
            for (Object obj : valueList) {
                if (!(obj instanceof File)) {    // 移除File的parameter
                    values.add(obj.toString());
                }
            }
            // Sorting makes the digest independent of the map's iteration order, which a HashMap
            // does not fix.
            Collections.sort(values);
            for (String value : values) {
                queryString.append("&").append(value);
            }
        }
        return DigestUtil.digest(queryString.toString());
    }

    /**
     * 获取分页地址
     */
    private static String buildPageUrl(String url, Map<String, Object> params) {
        StringBuffer queryString = new StringBuffer();
        queryString.append(url);
        // A missing key is appended as the text null; with url u, pageindex 1, pageSize 20 and
        // type 2 the result is "u&pageindex=1&pageSize=20&type=2".
        queryString.append("&pageindex").append("=").append(params.get("pageindex"))
                .append("&pageSize").append("=").append(params.get("pageSize"))
                .append("&type").append("=").append(params.get("type"));
        String urls = queryString.toString();
        AppUtils.log("测试sol发送数据", " " + urls);
        return urls;
    }
}
