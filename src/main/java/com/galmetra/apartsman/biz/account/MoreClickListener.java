package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.ProductInfo;

/**
 * Opens the product's action menu; the offline list shows its own menu.
 */
class MoreClickListener implements View.OnClickListener {

    final FragmentOnLineProduct fragment;
    final ProductInfo info;

    MoreClickListener(FragmentOnLineProduct fragment, ProductInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        fragment.showActionMenu(info);
    }
}
