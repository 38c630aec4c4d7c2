package net;

import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.OAuthCodeMode;
import com.galmetra.apartsman.model.OSSParams;
import com.galmetra.apartsman.model.RegisterInfo;

import response.JsonResponseHandler;
import response.RequestHandle;

import java.util.HashMap;

/**
 * Account, verification-code and login calls. Most return loopj's RequestHandle; requestOAuthCode,
 * login and register return a response.RequestHandle instead. getVerifyCode and
 * getPasswordResetCode are separate calls with String results.
 */
public interface LoginApi {

	/**
	 * 检查登录账户是否存在
	 * @param param
	 * @param callback
	 * @return
	 */
	com.loopj.android.http.RequestHandle checkAccount(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

	/**
	 * 获取验证码
	 * @param param
     * @param callback
     * @return
     */
	com.loopj.android.http.RequestHandle getVerifyCode(HashMap<String, Object> param, JsonResponseHandler<String> callback);

	/**
	 * 获取验证码
	 * @param param
	 * @param callback
	 * @return
	 */
	com.loopj.android.http.RequestHandle getPasswordResetCode(HashMap<String, Object> param, JsonResponseHandler<String> callback);

	
	/**
	 * 登录
	 * @param account
	 * @param password
	 * @param callback
	 * @return
	 */
	RequestHandle requestOAuthCode(String account, String password, int type,
			JsonResponseHandler<OAuthCodeMode> callback);

	/**
	 * 登录
	 * @param param
	 * @param callback
	 * @return
	 */
	com.loopj.android.http.RequestHandle loginByPhone(HashMap<String, Object> param, JsonResponseHandler<LoginReturn> callback);

	/**
	 * 登录
	 * @param param
	 * @param callback
	 * @return
	 */
	com.loopj.android.http.RequestHandle loginByEmail(HashMap<String, Object> param, JsonResponseHandler<LoginReturn> callback);

	/**
	 * 第三方账户登录
	 * @param param
	 *
	 * @return
	 */
	com.loopj.android.http.RequestHandle loginByThirdParty(HashMap<String, Object> param, JsonResponseHandler<LoginReturn>
			callback);

	/**
	 * 刷新登录信息
	 * @param param
	 * @param callback
	 * @return
	 */
	com.loopj.android.http.RequestHandle refreshLogin(HashMap<String, Object> param, JsonResponseHandler<LoginReturn> callback);

	/**
	 * 登出
	 * @param param
     * @return
     */
	com.loopj.android.http.RequestHandle logout(HashMap<String, Object> param, JsonResponseHandler<LoginReturn> callback);

	/**
	 * 上传资源
	 * @param param
	 * @param callback
	 * @return
	 */
	com.loopj.android.http.RequestHandle getOssParams(HashMap<String, Object> param,  final JsonResponseHandler<OSSParams> callback);

	/**
	 * A RequestHandle can have its request replaced after a token refresh, so keep the handle
	 * rather than its request.
	 */
	RequestHandle login(String accessCode, String platformToken, JsonResponseHandler<LoginReturn> callback);

	/**
	 * This takes a RegisterInfo model rather than a map. Its result is a LoginReturn like the
	 * login calls.
	 */
	RequestHandle register(RegisterInfo registInfo, JsonResponseHandler<LoginReturn> callback);

}
