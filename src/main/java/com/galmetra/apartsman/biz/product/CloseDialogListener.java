package com.galmetra.apartsman.biz.product;

import android.view.View;
import android.widget.EditText;

import app.catalog.AppUtils;

/**
 * A tap on the dim area around the offer box closes the dialog and its keyboard.
 */
class CloseDialogListener implements View.OnClickListener {
    final BuyDetailActivity activity;
    final EditText editText;

    CloseDialogListener(BuyDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity, editText);
        activity.offerDialog.dismiss();
    }
}
