package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.model.AccountUserInfoMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The profile read from the server is shown; its avatar address is kept so a save sends it back
 * unless a new one was uploaded.
 */
class UserInfoCallback extends JsonResponseHandler<AccountUserInfoMode> {

    final MyInfoActivity activity;

    UserInfoCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, AccountUserInfoMode info) {
        activity.loadingDialog.dismiss();
        if (info != null) {
            activity.userInfo = info;
            activity.headImgUrl = info.getHeadImg();
            activity.fillUserInfo();
        }
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.log("测试获取账户信息失败", responseBody == null ? "" : responseBody);
    }
}
