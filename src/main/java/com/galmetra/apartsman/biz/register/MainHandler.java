package com.galmetra.apartsman.biz.register;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.OAuthInfo;
import com.galmetra.apartsman.net.exception.ServiceException;
import com.hyphenate.chat.EMClient;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import app.session.TokenStore;
import response.JsonResponseHandler;

import java.util.HashSet;

/**
 * Answer to the registration. The new account is logged in: its profile and token pair are kept,
 * the push alias is set to its id and chat is signed in under the phone; RegisterSuccessNotifier
 * hears chat's answer.
 */
class MainHandler extends JsonResponseHandler<LoginReturn> {

    final RegisterActivity activity;

    MainHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, LoginReturn info) {
        AppPreferences.getInstance().saveLoginInfo(info);
        TokenStore.getInstance().saveToken(JSON.parseObject(responseBody).getObject("result", OAuthInfo.class));
        JPushInterface.setAliasAndTags(activity.getApplicationContext(), info.getUserID() + "",
                new HashSet<String>(), new RegisterTagAliasCallback(activity));
        EMClient.getInstance().login(info.getPhone(), info.getPassword(), new RegisterSuccessNotifier(this));
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.dialog.dismiss();
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
