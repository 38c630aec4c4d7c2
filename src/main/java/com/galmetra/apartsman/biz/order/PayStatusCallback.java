/*
 * Handles the payment-details reply for one of two screens, chosen by the constructor used. Both
 * outcomes close the given dialog. A null body stops there. Otherwise the delivery screen stores
 * the order and calls onHomeClick, or the proof screen binds it.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Dialog;

import com.galmetra.apartsman.model.DeliveryOrderMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Receives an order's payment details (bank account, amounts, status). The delivery screens store
 * them and run their data hook, onHomeClick; the payment proof screen binds them.
 */
class PayStatusCallback extends JsonResponseHandler<DeliveryOrderMode> {
    /**
     * Only one of these two fields is set, by the constructor that was called. onParseSuccess
     * takes deliveryActivity when it is non-null and proofActivity otherwise.
     */
    NoPickingOrderActivity deliveryActivity;
    SendProofPayActivity proofActivity;
    final Dialog dialog;

    PayStatusCallback(NoPickingOrderActivity activity, Dialog dialog) {
        super();
        this.deliveryActivity = activity;
        this.dialog = dialog;
    }

    PayStatusCallback(SendProofPayActivity activity, Dialog dialog) {
        super();
        this.proofActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String result, DeliveryOrderMode response) {
        dialog.dismiss();
        if (response == null) {
            return;
        }
        if (deliveryActivity != null) {
            deliveryActivity.deliveryOrder = response;
            // onHomeClick runs after deliveryOrder is assigned, so it sees the new reply.
            deliveryActivity.onHomeClick();
        } else {
            proofActivity.bindOrderDetail(response);
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取付款信息失败", content == null ? "" : content);
        dialog.dismiss();
    }

}
