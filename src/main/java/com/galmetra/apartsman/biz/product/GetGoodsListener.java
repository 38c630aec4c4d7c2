package com.galmetra.apartsman.biz.product;

import android.view.View;
import android.widget.EditText;

import app.catalog.AppUtils;

/**
 * The minus button of the order dialog: one less, down to the item's minimum order.
 */
class GetGoodsListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final EditText editText;

    GetGoodsListener(ProductDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        int quantity = AppUtils.parseInt(editText.getText().toString().trim());
        if (quantity > activity.itemDetails.getMoq()) {
            editText.setText("" + (quantity - 1));
        }
    }
}
