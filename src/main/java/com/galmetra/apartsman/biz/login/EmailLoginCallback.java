package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Answer to the QQ login. A QQ identity bound to no account yet is refused by the server; the
 * screen for binding it to a phone then opens.
 */
class EmailLoginCallback extends JsonResponseHandler<LoginReturn> {

    final LoginActivity activity;

    EmailLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, LoginReturn info) {
        new LoginSession(activity, activity.loadingDialog, activity.aliasCallback).start(responseBody, info);
        activity.fetchUserInfo();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        if (error instanceof ServiceException) {
            ThirdLoginActivity.start(activity, 1);
        } else {
            AppUtils.log("测试QQ登录失败", responseBody == null ? "" : responseBody);
        }
    }
}
