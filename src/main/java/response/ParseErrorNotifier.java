/*
 * Posted by ParseSuccessTask when parseResponse throws anything but OAuthException. It reports
 * that throwable and the raw body to onParseFailure.
 */
package response;

class ParseErrorNotifier implements Runnable {
	final ParseSuccessTask parseTask;
	final Throwable throwable;

	ParseErrorNotifier(ParseSuccessTask task, Throwable throwable) {
		this.parseTask = task;
		this.throwable = throwable;
	}

	@Override
	public void run() {
		parseTask.responseHandler.onParseFailure(parseTask.responseBody,
				throwable);
	}
}
