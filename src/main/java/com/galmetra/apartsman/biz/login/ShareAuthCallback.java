package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.model.FilterConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.session.AppPreferences;

import java.util.Map;

/**
 * Answer with the platform's profile of the signed-in user: its nickname and avatar are kept with
 * the stored third-party login of that platform.
 */
class ShareAuthCallback implements UMAuthListener {

    final LoginActivity activity;

    ShareAuthCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        FilterConfig config = AppPreferences.getInstance().getThirdPartyLogin(platform == SHARE_MEDIA.QQ ? 1 : 2);
        config.setUrl(data.get("iconurl"));
        config.setPath(data.get("name"));
        AppPreferences.getInstance().saveThirdPartyLogin(config);
    }
}
