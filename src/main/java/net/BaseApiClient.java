/*
 * Base class for API clients: each request helper turns a null parameter map into an empty one and
 * hands the request to RequestHelper with the stored context. The WithPrefix helpers put
 * ApiUrls.API_BASE_URL in front of the path, while getRaw and postRaw send to the path exactly as
 * given. The Async variants also wrap the loopj handle in a response.RequestHandle and register a
 * TokenRefreshCallback on the handler. That callback can refresh the token and resend the request,
 * putting the new handle into the same wrapper.
 */
package net;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import endpoints.ApiUrls;
import app.net2.RequestHelper;
import response.BaseResponseHandler;
import response.JsonResponseHandler;
import response.RequestHandle;

import java.util.HashMap;
import java.util.Map;

public class BaseApiClient {

	/**
	 * Only set through setContext, and passed unchanged to every RequestHelper call.
	 */
	protected Context context;

	protected com.loopj.android.http.RequestHandle getWithPrefix(final String path, Map<String, Object> param, ResponseHandlerInterface responseHandler) {
		Map<String, Object> params;
		// A non-null map is used as it is, not copied, so the caller's map is the one
		// RequestHelper receives and any later changes to it are visible there.
		if (param == null) {
			params = new HashMap<>();
		} else {
			params = param;
		}
		return RequestHelper.getRequest(context, ApiUrls.API_BASE_URL + path, params, responseHandler);
	}

	protected com.loopj.android.http.RequestHandle postWithPrefix(String path, Map<String, Object> param, ResponseHandlerInterface responseHandler) {
		Map<String, Object> params;
		if (param == null) {
			params = new HashMap<>();
		} else {
			params = param;
		}

		// Same sending call as postRaw; only the base-URL prefix differs.
		return RequestHelper.postRawRequest(context, ApiUrls.API_BASE_URL + path, params, responseHandler);
	}


	protected com.loopj.android.http.RequestHandle postRaw(String path, Map<String, Object> param, ResponseHandlerInterface callback) {
		Map<String, Object> params;
		if (param == null) {
			params = new HashMap<>();
		} else {
			params = param;
		}
		return RequestHelper.postRawRequest(context, path, params, callback);
	}

	protected com.loopj.android.http.RequestHandle getRaw(String path, Map<String, Object> param, ResponseHandlerInterface callback) {
		Map<String, Object> params;
		if (param == null) {
			params = new HashMap<>();
		} else {
			params = param;
		}
		return RequestHelper.getRequest(context, path, params, callback);
	}

	protected RequestHandle getWithPrefixAsync(final String path, Map<String, Object> param, final JsonResponseHandler callback) {
		Map<String, Object> params;
		if (param == null) {
			params = new HashMap<>();
		} else {
			params = param;
		}
		RequestHandle result = new RequestHandle();

		// The listener captures this same path, params and callback, so a resend after a token
		// refresh repeats exactly this request.
		callback.setOAuthListener(createCallback(true, result, path, params, callback));
		com.loopj.android.http.RequestHandle request = RequestHelper.getRequest(context, ApiUrls.API_BASE_URL + path, params, callback);
		// If a refresh happens, the callbacks replace the request inside result with setRequest,
		// so a caller holding result always reaches the latest request.
		result.setRequest(request);
		return result;
	}

	protected RequestHandle postWithPrefixAsync(final String path, Map<String, Object> param, final JsonResponseHandler callback) {
		Map<String, Object> params;
		if (param == null) {
			params = new HashMap<>();
		} else {
			params = param;
		}
		RequestHandle result = new RequestHandle();
		// The flag is false here and true in getWithPrefixAsync, and OAuthInfoCallback uses it to
		// resend with getWithPrefix when true and postWithPrefix when false.
		callback.setOAuthListener(createCallback(false, result, path, params, callback));
		com.loopj.android.http.RequestHandle request = RequestHelper.postRawRequest(context, ApiUrls.API_BASE_URL + path, params, callback);
		result.setRequest(request);
		return result;
	}

	// On an OAuth error the token is refreshed and the request is sent again.
	protected BaseResponseHandler.OAuthListener createCallback(boolean refresh, RequestHandle result, final String url,
															   final Map params, final JsonResponseHandler callback) {
		// The path passed here has no prefix, because the resend goes through getWithPrefix or
		// postWithPrefix, which add the base URL again.
		return new TokenRefreshCallback(this, refresh, result, url, params, callback);
	}


	public void setContext(Context context) {
		this.context = context;
	}

}
