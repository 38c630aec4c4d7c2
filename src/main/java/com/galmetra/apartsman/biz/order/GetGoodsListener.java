package com.galmetra.apartsman.biz.order;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * Reply to the buyer's goods-received step sent from the order list: on success the list is
 * loaded again from page 1, so the order shows its new status.
 */
class GetGoodsListener extends JsonResponseHandler<Object> {
    final OrderListActivity.OrderAdapter adapter;

    GetGoodsListener(OrderListActivity.OrderAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onParseSuccess(String result, Object response) {
        OrderListActivity activity = (OrderListActivity) adapter.context;
        AppUtils.showToast(activity, activity.getString(R.string.alter_updata_success));
        activity.pageIndex = 1;
        activity.loadOrders();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试订单操作失败", content == null ? "" : content);
        AppUtils.showToast(adapter.context, adapter.context.getString(R.string.fail));
    }

}
