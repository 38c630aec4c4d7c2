package com.galmetra.apartsman.biz.login;

import android.app.Activity;
import android.app.Dialog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.OAuthInfo;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import app.session.TokenStore;

import java.util.HashSet;

/**
 * Starts the session a login answer gave: keeps the profile and the token pair, then signs in to
 * chat under the phone (chat contacts are keyed by phone). Once chat has answered, the push alias
 * is set to the user id and the screen closes with result 107, which the screens that opened it
 * pass up.
 */
class LoginSession implements EMCallBack, Runnable {

    final Activity activity;
    final Dialog dialog;
    final TagAliasCallback aliasCallback;

    LoginSession(Activity activity, Dialog dialog, TagAliasCallback aliasCallback) {
        this.activity = activity;
        this.dialog = dialog;
        this.aliasCallback = aliasCallback;
    }

    void start(String responseBody, LoginReturn info) {
        AppPreferences.getInstance().saveLoginInfo(info);
        // The answer carries the token pair beside the profile, under the OAuthInfo names.
        TokenStore.getInstance().saveToken(JSON.parseObject(responseBody).getObject("result", OAuthInfo.class));
        EMClient.getInstance().login(info.getPhone(), info.getPassword(), this);
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(this);
    }

    @Override
    public void onError(int code, String error) {
        AppUtils.log("测试登录聊天失败", code + error);
        dialog.dismiss();
    }

    @Override
    public void run() {
        JPushInterface.setAliasAndTags(activity.getApplicationContext(),
                AppPreferences.getInstance().getUserId() + "", new HashSet<String>(), aliasCallback);
        dialog.dismiss();
        activity.setResult(107);
        activity.finish();
    }
}
