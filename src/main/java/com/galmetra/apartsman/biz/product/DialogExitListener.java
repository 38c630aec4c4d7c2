/*
 * Closes ProductDetailActivity's offerDialog on any click, the same as CloseOfferDialogListener.
 */
package com.galmetra.apartsman.biz.product;

import android.view.View;

class DialogExitListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    DialogExitListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.offerDialog.dismiss();
    }
}
