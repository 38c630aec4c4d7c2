/*
 * Handles the server's answer to saving the profile edited in MyInfoActivity, writing into that
 * activity's fields and into the stored login info.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.model.AccountUserInfoMode;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import response.JsonResponseHandler;

/**
 * The saved profile comes back: it is shown read-only again, and its name, company, email and
 * avatar are copied into the login info the account page shows, and leaving the screen returns
 * 107.
 */
class SaveUserInfoCallback extends JsonResponseHandler<AccountUserInfoMode> {

    final MyInfoActivity activity;

    SaveUserInfoCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, AccountUserInfoMode info) {
        activity.loadingDialog.dismiss();
        // Set even when the answer carries no profile.
        activity.dataChanged = true;
        if (info != null) {
            activity.userInfo = info;
            // Only these five fields are copied; the rest of the stored LoginReturn, such as the
            // phone, keeps its saved value, and the whole object is then written back.
            LoginReturn loginReturn = AppPreferences.getInstance().getLoginInfo();
            loginReturn.setFirstName(info.getFirstName());
            loginReturn.setLastName(info.getLastName());
            loginReturn.setCompany(info.getCompany());
            loginReturn.setEmail(info.getEmail());
            loginReturn.setHead(info.getHeadImg());
            AppPreferences.getInstance().saveLoginInfo(loginReturn);
        }
        // Editing ends whether or not a profile came back; fillUserInfo then redraws from
        // userInfo, which still holds the old profile when info is null.
        activity.editing = false;
        activity.setEditMode(false);
        activity.fillUserInfo();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        // On failure the screen stays in edit mode, so the changes can be sent again; only a
        // ServiceException shows a message.
        activity.loadingDialog.dismiss();
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
