package response;

import com.loopj.android.http.ai_2;

public class RequestHandle {
	private ai_2 request;
	public boolean cancel() {
		return request.cancel(true);
	}
	public boolean isFinished() {
		return request.a();
	}
	public boolean isCancelled() {
		return request.b();
	}
	public void setRequest(ai_2 request) {
		this.request = request;
	}

}
