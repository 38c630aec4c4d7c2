package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.BuyListModel;

/**
 * Refreshes the buy request (status 9), which moves it to the top with a new refresh time.
 */
class OnLineBuyRefreshListener implements View.OnClickListener {

    final FragmentOnLineBuy fragment;
    final BuyListModel model;

    OnLineBuyRefreshListener(FragmentOnLineBuy fragment, BuyListModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        fragment.updateStatus(9, model.getProcureMentID());
    }
}
