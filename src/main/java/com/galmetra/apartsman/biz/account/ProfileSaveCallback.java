/*
 * Finishes the profile-save request of MyInformationActivity. On a parsed success the cached login
 * info takes the activity's first name, last name, company and email. It is saved back only when
 * the parsed body is non-null. If a local image was picked, the avatar upload starts next;
 * otherwise the dialog closes and the activity finishes. A failed parse only closes the dialog and
 * logs.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.model.LoginReturn;

import response.JsonResponseHandler;
import app.session.AppPreferences;
import app.catalog.AppUtils;

class ProfileSaveCallback extends JsonResponseHandler<String> {

    final MyInformationActivity activity;

    @Override
    public void onParseSuccess(String rawJsonResponse, String parsedResponse) {
        AppUtils.log("测试修改账户基本信息成功", "" + rawJsonResponse);

        LoginReturn loginReturn = AppPreferences.getInstance().getLoginInfo();
        loginReturn.setFirstName(activity.firstName);
        loginReturn.setLastName(activity.lastName);
        loginReturn.setCompany(activity.company);
        loginReturn.setEmail(activity.email);

        if (parsedResponse != null) {
            //保存到缓存
            AppPreferences.getInstance().saveLoginInfo(loginReturn);
        }

        // With an image pending, the loading dialog stays open, and AvatarUploadCallback closes it
        // if the upload fails.
        if (activity.localImagePath != null) {
            //post 上传头像
            activity.uploadAvatarToOss();
        } else {
            activity.loadingDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void onParseFailure(String errorMessage, Throwable throwable) {
        activity.loadingDialog.dismiss();
        AppUtils.log("测试修改账户基本信息失败", errorMessage);
    }

    ProfileSaveCallback(MyInformationActivity myinformationactivity) {
        super();
        activity = myinformationactivity;
    }
}
