/*
 * Handles the order-submission reply for ConfirmOrderActivity. Success closes the progress dialog,
 * shows a toast, opens OrderListActivity with 10 and 1, and calls backToMain. Failure logs the
 * body, closes the dialog, clears submitting and shows a failure toast.
 */
package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.OrderInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * A placed order closes the cart and the confirmation and opens the buyer's wait-for-payment
 * list. A failure allows submitting again.
 */
class SubmitCallback extends JsonResponseHandler<OrderInfo> {
    final ConfirmOrderActivity activity;

    SubmitCallback(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, OrderInfo response) {
        activity.progressDialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_success));
        // The list is started before backToMain is called.
        OrderListActivity.start(activity, 10, 1);
        MyApplication.backToMain();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试提交订单失败", content == null ? "" : content);
        activity.progressDialog.dismiss();
        // Clearing submitting lets the user submit again. Success leaves it set, so the same
        // screen cannot send a second order.
        activity.submitting = false;
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }

}
