package com.galmetra.apartsman.biz.login;

import cn.jpush.android.api.TagAliasCallback;

import app.catalog.AppUtils;

import java.util.Set;

/**
 * Answer to setting the push alias after a login; 0 means it was set.
 */
class LoginAliasCallback implements TagAliasCallback {

    final LoginActivity activity;

    LoginAliasCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        AppUtils.log("测试设置别名", code + " " + alias);
    }
}
