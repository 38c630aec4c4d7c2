package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.BuyListModel;

/**
 * Opens the buy request's menu; the offline list shows its own menu.
 */
class OnLineBuyMoreListener implements View.OnClickListener {

    final FragmentOnLineBuy fragment;
    final BuyListModel model;

    OnLineBuyMoreListener(FragmentOnLineBuy fragment, BuyListModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        fragment.showItemMenu(model);
    }
}
