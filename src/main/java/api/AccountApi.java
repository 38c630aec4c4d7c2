package api;

import com.loopj.android.http.ai_2;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.OAuthCodeMode;
import com.galmetra.apartsman.model.OSSParams;
import com.galmetra.apartsman.model.RegisterInfo;

import response.UpgradeConfirmListener;
import response.AliasCallback;

import net.BaseApiClient;

import app.session.AppPreferences;

import java.util.HashMap;

public class AccountApi extends BaseApiClient implements net.LoginApi {

    @Override
    public AliasCallback requestOAuthCode(String countryCode, String phone, int sendType, UpgradeConfirmListener<OAuthCodeMode> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am001");
        params.put("country", countryCode);
        params.put("phone", phone);
        params.put("sendType", sendType);
        return getWithPrefixAsync("/apartsman-service-web/Send/Send", params, callback);
    }

    @Override
    public AliasCallback register(RegisterInfo info, UpgradeConfirmListener<LoginReturn> callback) {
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
    public AliasCallback login(String phone, String password, UpgradeConfirmListener<LoginReturn> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        return getWithPrefixAsync("/apartsman-service-web/Login/Login", params, callback);
    }

    @Override
    public ai_2 checkAccount(HashMap<String, Object> params, UpgradeConfirmListener<Object> callback) {
        return getWithPrefix("/apartsman-service-web/Register/GetPwd", params, callback);
    }

    @Override
    public ai_2 getVerifyCode(HashMap<String, Object> params, UpgradeConfirmListener<String> callback) {
        params.put("mode","am049");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/User/UpdateHeadV4", params, callback);
    }

    @Override
    public ai_2 getPasswordResetCode(HashMap<String, Object> params, UpgradeConfirmListener<String> callback) {
        params.put("mode", "am057");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/User/UpdateUser",params, callback);
    }

    @Override
    public ai_2 loginByPhone(HashMap<String, Object> params, UpgradeConfirmListener<LoginReturn> callback) {
        params.put("mode","am094");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/wechatlogin",params,callback);
    }

    @Override
    public ai_2 loginByEmail(HashMap<String, Object> params, UpgradeConfirmListener<LoginReturn> callback) {
        params.put("mode","am095");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/qqlogin",params,callback);
    }

    @Override
    public ai_2 loginByThirdParty(HashMap<String, Object> params, UpgradeConfirmListener<LoginReturn> callback) {
        params.put("mode","am096");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/loginBinding",params,callback);
    }

    @Override
    public ai_2 refreshLogin(HashMap<String, Object> params, UpgradeConfirmListener<LoginReturn> callback) {
        params.put("mode","am097");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/register",params,callback);
    }

    @Override
    public ai_2 logout(HashMap<String, Object> params, UpgradeConfirmListener<LoginReturn> callback) {
        params.put("mode","am102");
        return getWithPrefix("/apartsman-service-web/thirdpartylogin/joinLoginBindRegister",params,callback);
    }

    @Override
    public ai_2 getOssParams(HashMap<String, Object> params, UpgradeConfirmListener<OSSParams> callback) {
        return getWithPrefix("/apartsman-service-web/Common/selectOSSParams",params,callback);
    }

}
