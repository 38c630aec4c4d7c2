/*
 * Button handler on an offline buy-request row. It passes the status code and the row's
 * procurement id to FragmentOffLineBuy.updateStatus.
 */
package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.BuyListModel;

/**
 * Puts the buy request online again (status 10).
 */
class OffLineBuyRepublishListener implements View.OnClickListener {

    final FragmentOffLineBuy fragment;
    final BuyListModel model;

    OffLineBuyRepublishListener(FragmentOffLineBuy fragment, BuyListModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The model is captured per row, so each button acts only on its own request.
        fragment.updateStatus(10, model.getProcureMentID());
    }
}
