/*
 * Posted after parseResponse returns. It hands the raw body and the parsed result, null for Void
 * handlers, to onParseSuccess.
 */
package response;

class ParseSuccessNotifier implements Runnable {
	final ParseSuccessTask parseTask;
	final Object result;

	ParseSuccessNotifier(ParseSuccessTask task, Object result) {
		this.parseTask = task;
		this.result = result;
	}

	@Override
	public void run() {
		parseTask.responseHandler.onParseSuccess(parseTask.responseBody,
				result);
	}
}
