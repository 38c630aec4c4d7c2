package com.galmetra.apartsman.biz.account;

import android.view.View;

/**
 * Delete on another user's read-only list. Swiping is off there, so the button behind a row is
 * never shown and a click changes nothing.
 */
class PurchaseListCallback implements View.OnClickListener {

    final UserProductActivity.UserProductListAdapter adapter;

    PurchaseListCallback(UserProductActivity.UserProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
