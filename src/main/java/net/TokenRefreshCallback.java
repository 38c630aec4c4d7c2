/*
 * Holds one async request (its unprefixed path, params, callback, the GET-or-POST flag named
 * refresh and the shared result wrapper). On an OAuth error it requests a new token with the
 * stored refresh token, and OAuthInfoCallback then resends the original request. Each step
 * replaces the handle inside result.
 */
package net;

import com.galmetra.apartsman.net.exception.OAuthException;

import app.session.TokenStore;
import response.BaseResponseHandler;
import response.JsonResponseHandler;
import response.RequestHandle;

import java.util.HashMap;
import java.util.Map;

class TokenRefreshCallback implements BaseResponseHandler.OAuthListener {


	final BaseApiClient outer;
	final boolean refresh;
	final RequestHandle result;
	final String url;
	final Map params;
	final JsonResponseHandler callback;

	TokenRefreshCallback(BaseApiClient outer, boolean refresh, RequestHandle result, String url, Map params, JsonResponseHandler callback) {
		this.outer = outer;
		this.refresh = refresh;
		this.result = result;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void handleOAuthError(OAuthException error) {
		Map<String, Object> params = new HashMap<>();
		params.put("refreshToken", TokenStore.getInstance().getToken().refreshToken);
		// The refresh request is sent through getWithPrefix, and its handle replaces the one in
		// result.
		com.loopj.android.http.RequestHandle request = outer.getWithPrefix("/UserInfo/RefreshToken", params, new OAuthInfoCallback(this));
		result.setRequest(request);
	}
}
