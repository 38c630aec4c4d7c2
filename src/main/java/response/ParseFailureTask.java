/*
 * Parses a failure body only to learn whether it throws, discarding any result, then posts one
 * relay through postRunnable. OAuthException picks OAuthFailureRelay, any other throwable picks
 * ParseExceptionRelay, and a clean parse picks ParseFailureRelay. Whenever onParseFailure runs, it
 * receives the constructor's original error.
 */
package response;

import android.util.Log;

import com.galmetra.apartsman.net.exception.OAuthException;

class ParseFailureTask implements Runnable {
	final String responseBody;
	final BaseResponseHandler responseHandler;
	final Throwable throwable;

	ParseFailureTask(BaseResponseHandler responseHandler,
			String responseBody, Throwable throwable) {

		this.responseHandler = responseHandler;
		this.responseBody = responseBody;
		this.throwable = throwable;
	}

	@Override
	public void run() {
		try {
			responseHandler.parseResponse(responseBody,
					true);
			responseHandler.postRunnable(new ParseFailureRelay(this));
		} catch (OAuthException authEx) {
			Log.d("",
					"OAuth is invalid", authEx);
			responseHandler.postRunnable(new OAuthFailureRelay(this, authEx));
		} catch (final Throwable ex) {
			Log.d("",
					"parseResponse thrown an problem", ex);
			responseHandler.postRunnable(new ParseExceptionRelay(this));
		}
	}
}
