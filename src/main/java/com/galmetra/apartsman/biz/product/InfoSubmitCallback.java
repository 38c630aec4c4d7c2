/*
 * Cancel listener for the offer dialog. When the dialog is cancelled by back or an outside tap, it
 * hands the dialog's EditText to AppUtils.hideKeyboard, so the soft keyboard does not stay up over
 * the product page.
 */
package com.galmetra.apartsman.biz.product;

import android.content.DialogInterface;
import android.widget.EditText;

import app.catalog.AppUtils;

/**
 * Cancelling the offer dialog also hides the keyboard it opened.
 */
class InfoSubmitCallback implements DialogInterface.OnCancelListener {
    final ProductDetailActivity activity;
    final EditText editText;

    InfoSubmitCallback(ProductDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppUtils.hideKeyboard(activity, editText);
    }
}
