/*
 * Handles a proof-submission reply for any BaseSendProofActivity. Success closes the dialog, shows
 * a toast, sets result 114 and finishes. Failure closes the dialog and shows a toast, leaving the
 * screen open.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Dialog;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseSendProofActivity;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * A saved proof closes the proof screen with result 114; a failure keeps it open for another try.
 */
class SubmitProofCallback extends JsonResponseHandler<Object> {
    final BaseSendProofActivity activity;
    final Dialog dialog;

    SubmitProofCallback(BaseSendProofActivity activity) {
        // Falls back to the activity's own progressDialog. The two-argument form lets a caller
        // pass another dialog, as SubmitGoodsRunnable does.
        this(activity, activity.progressDialog);
    }

    SubmitProofCallback(BaseSendProofActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        dialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_success));
        // The result is set before finish, so the calling screen receives 114 when this one
        // closes.
        activity.setResult(114);
        activity.finish();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试提交凭证失败", content == null ? "" : content);
        dialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_fail));
    }

}
