/*
 * Receives the order's status timeline for FragmentOrderStatus, closes its loading dialog and
 * stores the list in orderStatusModes. The status views are rebuilt only for a non-empty list
 * while the fragment is attached. A failure logs the raw body and closes the dialog.
 */
package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.model.OrderStatusListMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Stores the order's timeline and, when it has a step, rebuilds the status views from it.
 */
class OrderStatusCallback extends JsonResponseHandler<ArrayList<OrderStatusListMode>> {
    final FragmentOrderStatus fragment;

    OrderStatusCallback(FragmentOrderStatus fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<OrderStatusListMode> response) {
        fragment.loadingDialog.dismiss();
        // The list is stored before the checks, so a null or empty reply also replaces any earlier
        // timeline.
        fragment.orderStatusModes = response;
        if (response != null && response.size() > 0 && fragment.isAdded()) {
            fragment.refreshStatusViews();
        }
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取订单状态失败", content == null ? "" : content);
        fragment.loadingDialog.dismiss();
    }

}
