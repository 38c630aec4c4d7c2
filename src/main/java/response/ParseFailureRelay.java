/*
 * Posted when a failure body parses cleanly. It forwards the body and the original transport error
 * to onParseFailure.
 */
package response;

class ParseFailureRelay implements Runnable {
	final ParseFailureTask parseTask;

	ParseFailureRelay(ParseFailureTask task) {
		this.parseTask = task;
	}

	@Override
	public void run() {
		parseTask.responseHandler.onParseFailure(parseTask.responseBody,
				parseTask.throwable);
	}
}
