package com.galmetra.apartsman.biz.order;

import android.view.View;

/**
 * The buyer's receive button on a row waiting for receipt (40): sends goods received like the
 * button of status 50.
 */
class BuyListCallback implements View.OnClickListener {
    final OrderListActivity.OrderAdapter adapter;
    final int position;

    BuyListCallback(OrderListActivity.OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OrderListActivity activity = (OrderListActivity) adapter.context;
        new OrderActionListener(activity, 1, activity.orders.get(position), new GetGoodsListener(adapter)).onClick(v);
    }

}
