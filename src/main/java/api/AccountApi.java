/*
 * Builds request parameter maps for account actions and hands each one to an inherited request
 * helper, together with a fixed path under /apartsman-service-web. Those actions are verification
 * codes, registration, login, password and binding calls, and the OSSParams lookup.
 * requestOAuthCode, register and login build a fresh map from typed arguments, call
 * getWithPrefixAsync and return the response.RequestHandle type. The other methods take the
 * caller's HashMap and add a mode value, and sometimes a userID read from the AppPreferences
 * singleton at call time. They then call getWithPrefix and return the loopj RequestHandle, with
 * the typed JsonResponseHandler naming the reply model.
 */
package api;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.OAuthCodeMode;
import com.galmetra.apartsman.model.OSSParams;
import com.galmetra.apartsman.model.RegisterInfo;

import response.JsonResponseHandler;

import net.BaseApiClient;

import app.session.AppPreferences;

import java.util.HashMap;

/**
 * Holds no fields, so calls can come in any order; the only shared state read is the user ID in
 * AppPreferences, and the methods that send it send whatever is stored at the moment of the call.
 */
public class AccountApi extends BaseApiClient implements net.LoginApi {

    @Override
    public response.RequestHandle requestOAuthCode(String countryCode, String phone, int sendType, JsonResponseHandler<OAuthCodeMode> callback) {
        // sendType goes in as an int, so the map holds an Integer rather than a String; a null
        // countryCode or phone still becomes a key, with a null value, since HashMap accepts null
        // values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am001");
        params.put("country", countryCode);
        params.put("phone", phone);
        params.put("sendType", sendType);
        return getWithPrefixAsync("/apartsman-service-web/Send/Send", params, callback);
    }

    @Override
    public response.RequestHandle register(RegisterInfo info, JsonResponseHandler<LoginReturn> callback) {
        // Each RegisterInfo getter fills one key, mostly in snake_case such as country_cn and
        // first_name; a null info throws NullPointerException at the first getter, before any
        // request is made.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am002");
        params.put("uuid", info.getUuid());
        params.put("country_cn", info.getCountryCn());
        params.put("country_en", info.getCountryEn());
        params.put("country_code", info.getCountryCode());
        params.put("phone", info.getPhone());
        params.put("head", info.getHead());
        params.put("first_name", info.getFirst_name());
        params.put("last_name", info.getLast_name());
        params.put("company", info.getCompany());
        params.put("email", info.getEmail());
        params.put("password", info.getPassword());
        params.put("sex", info.getSex());
        return getWithPrefixAsync("/apartsman-service-web/Register/Register", params, callback);
    }

    @Override
    public response.RequestHandle login(String phone, String password, JsonResponseHandler<LoginReturn> callback) {
        // Unlike the rest of this class, no mode key is added, so the request carries only phone
        // and password.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        return getWithPrefixAsync("/apartsman-service-web/Login/Login", params, callback);
    }

    @Override
    public RequestHandle checkAccount(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        // Passes the caller's map through untouched, so every key the GetPwd path expects, mode
        // included, must already be in it.
        return getWithPrefix("/apartsman-service-web/Register/GetPwd", params, callback);
    }

    @Override
    public RequestHandle getVerifyCode(HashMap<String, Object> params, JsonResponseHandler<String> callback) {
        // put writes into the caller's own map and replaces any mode or userID already there, so a
        // map reused for another call still carries these two keys; a null map throws
        // NullPointerException here.
        params.put("mode","am049");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/User/UpdateHeadV4", params, callback);
    }

    @Override
    public RequestHandle getPasswordResetCode(HashMap<String, Object> params, JsonResponseHandler<String> callback) {
        // Follows the getVerifyCode pattern: mode am057 and the stored userID, sent to the
        // UpdateUser path.
        params.put("mode", "am057");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/User/UpdateUser",params, callback);
    }

    @Override
    public RequestHandle loginByPhone(HashMap<String, Object> params, JsonResponseHandler<LoginReturn> callback) {
        // Neither this method nor the three after it adds a userID; only mode changes between
        // them, and each one goes to a different thirdpartylogin path.
        params.put("mode","am094");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/wechatlogin",params,callback);
    }

    @Override
    public RequestHandle loginByEmail(HashMap<String, Object> params, JsonResponseHandler<LoginReturn> callback) {
        params.put("mode","am095");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/qqlogin",params,callback);
    }

    @Override
    public RequestHandle loginByThirdParty(HashMap<String, Object> params, JsonResponseHandler<LoginReturn> callback) {
        params.put("mode","am096");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/loginBinding",params,callback);
    }

    @Override
    public RequestHandle refreshLogin(HashMap<String, Object> params, JsonResponseHandler<LoginReturn> callback) {
        params.put("mode","am097");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/register",params,callback);
    }

    @Override
    public RequestHandle logout(HashMap<String, Object> params, JsonResponseHandler<LoginReturn> callback) {
        // am102 is also the mode CommentApi.getCommentList sends, so a mode value alone does not
        // identify a call here; the path differs.
        params.put("mode","am102");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/joinLoginBindRegister",params,callback);
    }

    @Override
    public RequestHandle getOssParams(HashMap<String, Object> params, JsonResponseHandler<OSSParams> callback) {
        return getWithPrefix("/apartsman-service-web/Common/selectOSSParams",params,callback);
    }

}
