/*
 * Reads the typed quantity and the stock with AppUtils.parseInt. It writes quantity plus one into
 * the field only while the quantity is below the stock.
 */
package com.galmetra.apartsman.biz.product;

import android.view.View;
import android.widget.EditText;

import app.catalog.AppUtils;

/**
 * The plus button of the order dialog: one more, up to the stock.
 */
class BuyListCallback implements View.OnClickListener {
    final ProductDetailActivity activity;
    final EditText editText;

    BuyListCallback(ProductDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        int quantity = AppUtils.parseInt(editText.getText().toString().trim());
        // For example, with stock "5", a quantity of 4 becomes 5 and a quantity of 5 stays 5.
        if (quantity < AppUtils.parseInt(activity.itemDetails.getStock())) {
            editText.setText("" + (quantity + 1));
        }
    }
}
