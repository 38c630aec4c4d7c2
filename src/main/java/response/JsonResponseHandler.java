/*
 * Parses the response envelope for BaseResponseHandler subclasses. It returns the result converted
 * to T, or throws. A body without success fails with code 9. success false throws with error_code
 * and error_msg, using OAuthException for ApiUrls.ERROR_CODE_1008 so the parse tasks route it to
 * the OAuthListener. T is read from the direct superclass's type argument, so the concrete handler
 * must fix it.
 */
package response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galmetra.apartsman.net.exception.OAuthException;
import com.galmetra.apartsman.net.exception.ServiceException;

import endpoints.ApiUrls;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类说明  请求成功返回的Json解析处理
 */
public abstract class JsonResponseHandler<T> extends BaseResponseHandler<T> {
	@SuppressWarnings("unchecked")
	@Override
	protected T parseResponse(String responseBody, boolean isFailure) throws Throwable {

		JSONObject jo;
		T result;


			jo = JSONObject.parseObject(responseBody);

		if (!jo.containsKey("success")) {
			ServiceException exception = new ServiceException();
			exception.setSuccess(false);
			exception.setError_code(9);
			exception.setError_msg("");
			throw exception;
		}
			boolean isSuccess = jo.getBoolean("success");
			int code = jo.getIntValue("error_code");

		    if (!isSuccess){
				ServiceException exception;
				if (code == ApiUrls.ERROR_CODE_1008) {
					exception = new OAuthException();
				} else {
					exception = new ServiceException();
				}
				exception.setSuccess(false);
				exception.setError_code(code);
				exception.setError_msg(jo.getString("error_msg"));
				throw exception;
			  }

			// 获取真正的返回数据类型

			Type mySuperClass = this.getClass().getGenericSuperclass();
			Type type = ((ParameterizedType) mySuperClass)
					.getActualTypeArguments()[0];
			String content = jo.getString("result");
			// Void gives null and String returns result unchanged. Integer, Long, Double and Float
			// are parsed from its text, so with T Integer a result of "42" yields 42 and
			// non-numeric text throws, ending in onParseFailure. Any other type is bound by
			// fastjson.
			if (Void.class.equals(type)) {
				result = null;
			} else if (String.class.equals(type)) {
				result = (T) content;
			} else if (Integer.class.equals(type)) {
				result = (T) Integer.valueOf(content);
			} else if (Long.class.equals(type)) {
				result = (T) Long.valueOf(content);
			} else if (Double.class.equals(type)) {
				result = (T) Double.valueOf(content);
			} else if (Float.class.equals(type)) {
				result = (T) Float.valueOf(content);
			} else {
				result = JSON.parseObject(jo.getString("result"), type);
			}
		return result;
	}
}
