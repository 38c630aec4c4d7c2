/*
 * Forwards any click on its view to ProductDetailActivity.addToCart and does no checks of its own.
 */
package com.galmetra.apartsman.biz.product;

import android.view.View;

class AddCartListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    AddCartListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addToCart();
    }
}
