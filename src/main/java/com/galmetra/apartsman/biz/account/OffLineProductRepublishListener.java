/*
 * Button handler on an offline product row. It hands the status code and the row's item id to
 * FragmentOffLineProduct.updateStatus.
 */
package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.ProductInfo;

/**
 * Puts the product online again (status 10).
 */
class OffLineProductRepublishListener implements View.OnClickListener {

    final FragmentOffLineProduct fragment;
    final ProductInfo info;

    OffLineProductRepublishListener(FragmentOffLineProduct fragment, ProductInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The item id comes from the ProductInfo bound to this row when the listener was created.
        fragment.updateStatus(10, info.getItemID());
    }
}
