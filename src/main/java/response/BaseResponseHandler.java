/*
 * Base for text handlers that parse the body off the callback thread and report through abstract
 * callbacks. onSuccess and onFailure pass the body to ParseSuccessTask or ParseFailureTask. The
 * task calls parseResponse and posts a notifier back through postRunnable. In synchronous mode the
 * task runs inline; otherwise it runs on a new thread. When an OAuthListener is set, it receives
 * parse failures that raise OAuthException instead of onParseFailure.
 */
package response;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.galmetra.apartsman.net.exception.OAuthException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

/**
 * 类说明     于接网络的Handler
 */
public abstract class BaseResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {
	private static final String LOG_TAG = "";
	protected OAuthListener oAuthListener;

	public BaseResponseHandler() {
		this("UTF-8");
	}

	public BaseResponseHandler(String encoding) {
		super(encoding);
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers,
			final String responseBody) {
		// A 204 response has no body, so parseResponse is skipped and onParseSuccess gets a null
		// result directly on the current thread.
		if (statusCode != HttpStatus.SC_NO_CONTENT) {
			Runnable parser = new ParseSuccessTask(this, responseBody);

			if (getUseSynchronousMode()) {
				parser.run();
			} else {
				new Thread(parser).start();
			}
		} else {
			onParseSuccess(responseBody, null);
		}
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final String responseBody, final Throwable error) {
		// A failure body is still parsed, because parseResponse may raise OAuthException from an
		// error envelope. With no body there is nothing to parse, so onParseFailure gets an empty
		// string.
		if (responseBody != null) {
			Runnable parser = new ParseFailureTask(this, responseBody, error);

			if (getUseSynchronousMode()) {
				parser.run();
			} else {
				new Thread(parser).start();
			}
		} else {
			if (responseBody != null) {
				onParseFailure(responseBody, error);
			} else {
				onParseFailure("",error);
				Log.e("", "返回值为空！"+statusCode);
			}
		}
	}

	/**
	 * 转换响应的内容。
	 * 
	 * @param responseBody
	 *            原始的响应字符串。
	 * @param isFailure 请直接忽略。
	 * @return 转换后的对象。
	 * @throws Throwable
	 *             如果无法转换请抛出异常。
	 */
	protected abstract JSON_TYPE parseResponse(String responseBody,
			boolean isFailure) throws Throwable;

	/**
	 * 转换成功后被执行。
	 * 
	 * @param responseBody 响应的原始内容。
	 * @param json 转换后的内容。
	 */
	public abstract void onParseSuccess(String responseBody, JSON_TYPE json);

	/**
	 * 转换失败后被执行（无法进行后续逻辑处理或必要的处理已完成）。
	 * 
	 * @param errorResponseBody
	 *            原始返回内容。
	 * @param error
	 *            错误信息。
	 */
	public abstract void onParseFailure(String errorResponseBody, Throwable error);

	// Made public so the parse tasks of this package can post their results back.
	@Override
	public void postRunnable(Runnable runnable) {
		super.postRunnable(runnable);
	}

	public void setOAuthListener(OAuthListener listener) {
		oAuthListener = listener;
	}

	public interface OAuthListener {
		/**
		 * 回调方法。
		 * 
		 * @param error
		 *            服务端返回的错误信息。
		 */
		void handleOAuthError(OAuthException error);
	}
}
