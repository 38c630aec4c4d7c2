/*
 * Posted by ParseSuccessTask when parsing a success body throws OAuthException. It gives that
 * exception to the OAuthListener if one is set; otherwise it passes the exception and the raw body
 * to onParseFailure.
 */
package response;

import com.galmetra.apartsman.net.exception.OAuthException;

class OAuthParseNotifier implements Runnable {
	final ParseSuccessTask parseTask;
	final OAuthException exception;

	OAuthParseNotifier(ParseSuccessTask task, OAuthException result) {
		this.parseTask = task;
		this.exception = result;
	}

	@Override
	public void run() {
		if (parseTask.responseHandler.oAuthListener != null) {
			parseTask.responseHandler.oAuthListener
					.handleOAuthError(exception);
		} else {
			parseTask.responseHandler.onParseFailure(
					parseTask.responseBody, exception);
		}
	}
}
