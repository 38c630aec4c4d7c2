/*
 * Closes ProductDetailActivity's offerDialog on any click. Unlike CloseDialogListener, it does not
 * hide a keyboard first.
 */
package com.galmetra.apartsman.biz.product;

import android.view.View;

class CloseOfferDialogListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    CloseOfferDialogListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.offerDialog.dismiss();
    }
}
