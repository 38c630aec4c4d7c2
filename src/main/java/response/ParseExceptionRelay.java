/*
 * Posted when parsing a failure body throws a non-OAuth error. It reports the original transport
 * error, not that parse error.
 */
package response;

class ParseExceptionRelay implements Runnable {
	final ParseFailureTask parseTask;

	ParseExceptionRelay(ParseFailureTask task) {
		this.parseTask = task;
	}

	@Override
	public void run() {
		parseTask.responseHandler.onParseFailure(parseTask.responseBody,
				parseTask.throwable);
	}
}
