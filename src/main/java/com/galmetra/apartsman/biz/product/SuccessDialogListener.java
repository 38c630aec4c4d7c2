/*
 * Click listener that closes the dialog it was built with; it keeps a reference to the activity,
 * but a click only calls dismiss on the dialog.
 */
package com.galmetra.apartsman.biz.product;

import android.app.Dialog;
import android.view.View;

class SuccessDialogListener implements View.OnClickListener {
    final OfferPriceDetailActivity activity;
    final Dialog dialog;

    SuccessDialogListener(OfferPriceDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
