/*
 * Parses a success body and posts one notifier through postRunnable: ParseSuccessNotifier with the
 * result, OAuthParseNotifier for OAuthException, or ParseErrorNotifier for any other throwable.
 * The OAuthException catch has to precede the Throwable catch.
 */
package response;

import android.util.Log;

import com.galmetra.apartsman.net.exception.OAuthException;

class ParseSuccessTask implements Runnable {
	final String responseBody;
	final BaseResponseHandler responseHandler;

	ParseSuccessTask(BaseResponseHandler responseHandler, String responseBody) {
		this.responseHandler = responseHandler;
		this.responseBody = responseBody;
	}

	@Override
	public void run() {
		try {
			final Object result = responseHandler.parseResponse(responseBody,
					false);
			responseHandler
					.postRunnable(new ParseSuccessNotifier(this, result));
		} catch (OAuthException e) {
			if (responseBody != null)
				Log.d("", "", e);
			responseHandler
					.postRunnable(new OAuthParseNotifier(this, e));
		} catch (final Throwable error) {
			if (responseBody != null)
				Log.d("", "", error);
			responseHandler
					.postRunnable(new ParseErrorNotifier(this, error));
		}
	}
}
