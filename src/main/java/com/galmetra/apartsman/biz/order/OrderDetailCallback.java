/*
 * Handles the reply to an order-detail request for FragmentOrderDetail. Both outcomes close the
 * given dialog. A non-null detail is stored on the fragment and bound, but only while the fragment
 * is still attached. A failure only logs the raw body.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Dialog;

import com.galmetra.apartsman.model.OrderDetailMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Stores the order detail and binds it to the detail tab.
 */
class OrderDetailCallback extends JsonResponseHandler<OrderDetailMode> {
    final FragmentOrderDetail fragment;
    final Dialog dialog;

    OrderDetailCallback(FragmentOrderDetail fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String result, OrderDetailMode response) {
        // The dialog is closed first, so it goes away even when the body is null or the fragment
        // has gone.
        dialog.dismiss();
        // isAdded keeps bindData away from a fragment that was detached while the request was
        // running.
        if (response != null && fragment.isAdded()) {
            fragment.detail = response;
            fragment.bindData();
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取订单详情失败", content == null ? "" : content);
        dialog.dismiss();
    }

}
