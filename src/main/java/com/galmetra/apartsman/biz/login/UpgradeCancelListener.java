package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.model.FilterConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.session.AppPreferences;

import java.util.Map;

/**
 * Answer to the QQ or WeChat sign-in. The identity is kept as the third-party login of its type
 * (1 QQ, 2 WeChat) for the bind and register screens, the openid and token go into the login
 * params, and the app's own login for that platform is sent.
 */
class UpgradeCancelListener implements UMAuthListener {

    final LoginActivity activity;

    UpgradeCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        FilterConfig config = new FilterConfig();
        config.setType(platform == SHARE_MEDIA.QQ ? 1 : 2);
        config.setName(data.get("openid"));
        config.setCode(data.get("access_token"));
        config.setUrl(data.get("iconurl"));
        config.setPath(data.get("name"));
        AppPreferences.getInstance().saveThirdPartyLogin(config);

        activity.params.put("openid", config.getName());
        activity.params.put("accessToken", config.getCode());
        if (platform == SHARE_MEDIA.QQ) {
            activity.bindAccount();
        } else {
            activity.unbindAccount();
        }
    }
}
