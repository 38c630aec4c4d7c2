package com.galmetra.apartsman.biz.product;

import android.view.View;

/**
 * A tap on the dim area around the order box closes the order dialog.
 */
class GoodsListClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    GoodsListClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.offerDialog.dismiss();
    }
}
