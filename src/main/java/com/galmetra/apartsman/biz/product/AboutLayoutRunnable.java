package com.galmetra.apartsman.biz.product;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.catalog.AppUtils;

/**
 * Keeps the quantity typed in the order dialog in moq, the quantity the cart and the settlement
 * use.
 */
class AboutLayoutRunnable implements TextWatcher {
    final ProductDetailActivity activity;
    final EditText editText;

    AboutLayoutRunnable(ProductDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int quantity = AppUtils.parseInt(s.toString().trim());
        if (quantity > 0) {
            activity.moq = quantity;
        }
    }
}
