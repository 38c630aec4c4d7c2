/*
 * Wraps a loopj RequestHandle so callers can cancel or poll a request. setRequest must come first,
 * since every other method uses the wrapped handle. cancel passes true, so a running request may
 * be interrupted.
 */
package response;

public class RequestHandle {
	private com.loopj.android.http.RequestHandle request;
	public boolean cancel() {
		return request.cancel(true);
	}
	public boolean isFinished() {
		return request.isFinished();
	}
	public boolean isCancelled() {
		return request.isCancelled();
	}
	public void setRequest(com.loopj.android.http.RequestHandle request) {
		this.request = request;
	}

}
