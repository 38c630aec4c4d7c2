/*
 * Runnable that opens the soft keyboard for the given EditText through AppUtils.showKeyboard
 * whenever it runs.
 */
package com.galmetra.apartsman.biz.product;

import android.widget.EditText;

import app.catalog.AppUtils;

class ShowKeyboardRunnable implements Runnable {
    final ProductDetailActivity activity;
    final EditText editText;

    ShowKeyboardRunnable(ProductDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        AppUtils.showKeyboard(activity, editText);
    }
}
