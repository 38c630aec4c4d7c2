/*
 * Hands the click to AppUtils.contactService; the adapter's context is cast to Activity, so the
 * adapter must be built with an Activity context.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Activity;
import android.view.View;

import app.catalog.AppUtils;

/**
 * The contact-service button of an order waiting in store (30).
 */
class AboutLayoutRunnable implements View.OnClickListener {
    final OrderListActivity.OrderAdapter adapter;

    AboutLayoutRunnable(OrderListActivity.OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AppUtils.contactService((Activity) adapter.context);
    }

}
