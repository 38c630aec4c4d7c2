/*
 * Handles the reply to the token-refresh request started by TokenRefreshCallback. If TokenStore
 * accepts the new OAuthInfo, it resends the original request and puts the new handle into the
 * shared result; otherwise it reports failure to the original callback.
 */
package net;

import com.galmetra.apartsman.model.OAuthInfo;
import com.galmetra.apartsman.net.exception.OAuthException;

import app.session.TokenStore;
import endpoints.ApiUrls;
import response.JsonResponseHandler;

class OAuthInfoCallback extends JsonResponseHandler<OAuthInfo>{



	final TokenRefreshCallback outer;

	OAuthInfoCallback(TokenRefreshCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onParseSuccess(String json, OAuthInfo oAuth) {
		if(TokenStore.getInstance().saveToken(oAuth)){
			if(outer.refresh){
				outer.result.setRequest(outer.outer.getWithPrefix(outer.url, outer.params, outer.callback));
			}else {
				outer.result.setRequest(outer.outer.postWithPrefix(outer.url, outer.params, outer.callback));
			}
		}else {
			// A rejected token is reported as an OAuthException carrying ERROR_CODE_1007, so the
			// caller sees an ordinary parse failure.
			OAuthException error = new OAuthException();
			error.setError_code(ApiUrls.ERROR_CODE_1007);
			error.setError_msg("token invalid");
			outer.callback.onParseFailure(json, error);
		}
	}

	@Override
	public void onParseFailure(String json, Throwable e) {
		outer.callback.onParseFailure(json, e);
	}
}
