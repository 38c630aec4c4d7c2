/*
 * Fills OrderListActivity's shared orders list from one page of orders. When pageIndex is 1 the
 * list is cleared first; other pages append, and the adapter is then redrawn. Success and failure
 * both end in finish, which sets the empty layout and stops refresh, load-more and the loading
 * dialog.
 */
package com.galmetra.apartsman.biz.order;

import android.view.View;

import com.galmetra.apartsman.model.GetOrderListMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Page 1 replaces the orders and later pages are appended. The empty layout shows while there is
 * no order.
 */
class OrderListCallback extends JsonResponseHandler<ArrayList<GetOrderListMode>> {
    final OrderListActivity activity;

    OrderListCallback(OrderListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<GetOrderListMode> response) {
        // pageIndex is read when the reply arrives, so it must still hold the page that was asked
        // for. For example, pageIndex 3 with five returned orders grows the list by five.
        if (activity.pageIndex == 1) {
            activity.orders.clear();
        }
        if (response != null) {
            activity.orders.addAll(response);
        }
        activity.adapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取订单失败", content == null ? "" : content);
        finish();
    }

    private void finish() {
        // This uses the whole accumulated list, so a failed page 2 keeps the empty layout hidden
        // when page 1 had orders.
        activity.nullLayout.setVisibility(activity.orders.size() == 0 ? View.VISIBLE : View.GONE);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.loadingDialog.dismiss();
    }

}
