package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import response.JsonResponseHandler;

/**
 * The new avatar is saved on the account: it is kept in the login info and the screen closes.
 */
class HeadUploadCallback extends JsonResponseHandler<String> {

    final MyInformationActivity activity;

    HeadUploadCallback(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, String head) {
        AppPreferences.getInstance().saveHeadUrl(head == null ? activity.headUrl : head);
        activity.loadingDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_up_load_fail));
    }
}
