/*
 * Reports the result of sending a message from ContactESQActivity. Both outcomes close the
 * progress dialog passed in and show a toast: alter_send_success on success and alter_send_fail on
 * failure.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Dialog;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * A sent message closes the screen; a failure keeps the text for another try.
 */
class ContactCallback extends JsonResponseHandler<Object> {
    final ContactESQActivity activity;
    final Dialog dialog;

    ContactCallback(ContactESQActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        dialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_success));
        activity.finish();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        // A null body is logged as an empty string.
        AppUtils.log("测试发送留言失败", content == null ? "" : content);
        dialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_fail));
    }

}
