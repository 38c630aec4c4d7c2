/*
 * Handles the reply to submitting a review from DealDiscussActivity, closing the passed dialog in
 * both cases.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Dialog;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * A saved review closes the screen with result 30, which marks the deal as reviewed on the status
 * tab.
 */
class EvaluateSubmitCallback extends JsonResponseHandler<Object> {
    final DealDiscussActivity activity;
    final Dialog dialog;

    EvaluateSubmitCallback(DealDiscussActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        dialog.dismiss();
        // The result code is set before finish so the calling screen receives it.
        activity.setResult(30);
        activity.finish();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试提交评价失败", content == null ? "" : content);
        dialog.dismiss();
        // On failure the screen stays open and shows the fail toast.
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }

}
