package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.ProductInfo;

/**
 * Refreshes the product (status 9), which moves it to the top with a new refresh time.
 */
class RefreshClickListener implements View.OnClickListener {

    final FragmentOnLineProduct fragment;
    final ProductInfo info;

    RefreshClickListener(FragmentOnLineProduct fragment, ProductInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        fragment.updateStatus(9, info.getItemID());
    }
}
