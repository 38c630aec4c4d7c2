/*
 * Takes the parsed LoginReturn of the password login and stamps it with the account and password
 * captured when this callback was built. It then hands the result to a new LoginSession, together
 * with the activity's loading dialog and alias callback. The user info fetch starts right after.
 * On failure the loading dialog closes, and the message is shown only for a ServiceException.
 */
package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Answer to the password login. The phone and the digested password typed in are kept with the
 * profile, then the session starts.
 */
class VersionCheckCallback extends JsonResponseHandler<LoginReturn> {

    final LoginActivity activity;
    final String account;
    final String password;

    VersionCheckCallback(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onParseSuccess(String responseBody, LoginReturn info) {
        // These are set before start, so LoginSession receives them together with responseBody.
        info.setPhone(account);
        info.setPassword(password);
        new LoginSession(activity, activity.loadingDialog, activity.aliasCallback).start(responseBody, info);
        // Called after start returns, so it sees whatever start has set synchronously.
        activity.fetchUserInfo();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
