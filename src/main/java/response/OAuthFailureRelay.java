/*
 * Posted by ParseFailureTask when parsing a failure body throws OAuthException. If an
 * OAuthListener is set, that exception goes to it; otherwise onParseFailure receives the original
 * transport error, not the OAuth exception.
 */
package response;

import com.galmetra.apartsman.net.exception.OAuthException;

class OAuthFailureRelay implements Runnable {
	final ParseFailureTask parseTask;
	final OAuthException ex;

	OAuthFailureRelay(ParseFailureTask task, OAuthException ex) {
		this.parseTask = task;
		this.ex = ex;
	}

	@Override
	public void run() {
		if (parseTask.responseHandler.oAuthListener != null) {
			parseTask.responseHandler.oAuthListener.handleOAuthError(ex);
		} else {
			parseTask.responseHandler.onParseFailure(parseTask.responseBody,
					parseTask.throwable);
		}
	}
}
