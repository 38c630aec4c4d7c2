/*
 * Converts a response body into the typed result for a loopj JSON handler, or throws
 * ServiceException when the envelope reports an error. Checks run in order: a top-level code key
 * fails with code and message; a missing success key fails with a fixed code; success false fails
 * with errorCode and error_msg.
 */
package response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.galmetra.apartsman.net.exception.ServiceException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AltJsonResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {
	@SuppressWarnings("unchecked")
	@Override
	protected T parseResponse(String responseBody, boolean isFailure)
			throws Throwable {
		JSONObject jo;
		T result;

		jo = JSONObject.parseObject(responseBody);
		if(jo.containsKey("code"))
		{
			ServiceException exception = new ServiceException();
			exception.setSuccess(false);
			exception.setError_code(jo.getIntValue("code"));
			exception.setError_msg(jo.getString("message"));
			throw exception;
		}
		if (!jo.containsKey("success")) {
			ServiceException exception = new ServiceException();
			exception.setSuccess(false);
			exception.setError_code(99999999);
			exception.setError_msg("");
			throw exception;
		}
		boolean isSuccess = jo.getBoolean("success");
		if (!isSuccess) {
			ServiceException exception = new ServiceException();
			exception.setSuccess(false);
			exception.setError_code(jo.getIntValue("errorCode"));
			exception.setError_msg(jo.getString("error_msg"));
			throw exception;
		} else {
			// 获取真正的返回数据类型

			Type mySuperClass = this.getClass().getGenericSuperclass();
			Type type = ((ParameterizedType) mySuperClass)
					.getActualTypeArguments()[0];
			String content;
			if (type.equals(Void.class)) {
				result = null;
			} else {
				content = jo.getString("result");
				result = JSON.parseObject(jo.getString("result"), type);
			}
			return result;
		}
	}
}
