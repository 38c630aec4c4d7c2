/*
 * Click listener for the offer dialog's send button. It checks the typed price, then stores it in
 * offeredPrice, closes the dialog and calls submitOffer on the activity.
 */
package com.galmetra.apartsman.biz.product;

import android.view.View;
import android.widget.EditText;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;

/**
 * Sends the price typed in the offer dialog; it must be a number above 0.
 */
class SendOfferListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final EditText editText;

    SendOfferListener(ProductDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString().trim();
        if (text.equals("")) {
            AppUtils.showToast(activity, activity.getString(R.string.alter_price_not_null));
        } else if (AppUtils.parseDouble(text) <= 0) {
            AppUtils.showToast(activity, activity.getString(R.string.alter_price_must_bigger_then_0));
        } else {
            // The parsed price is stored on the activity before submitOffer is called, because
            // submitOffer takes no arguments.
            activity.offeredPrice = AppUtils.parseDouble(text);
            // The keyboard is hidden before the dialog is dismissed, while its EditText is still
            // on screen.
            AppUtils.hideKeyboard(activity, editText);
            activity.offerDialog.dismiss();
            activity.submitOffer();
        }
    }
}
