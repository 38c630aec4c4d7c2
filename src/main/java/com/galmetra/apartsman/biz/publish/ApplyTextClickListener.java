/*
 * Writes the dialog's entered text into the edit field through AppUtils.applyText, using the price
 * dialog's context, then closes that dialog.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.View;
import android.widget.EditText;

import app.catalog.AppUtils;

class ApplyTextClickListener implements View.OnClickListener {
    final PublishActivity activity;
    final EditText editText;

    ApplyTextClickListener(PublishActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        AppUtils.applyText(this.activity.priceDialog.getContext(), this.editText);
        // Dismissal comes after applyText, so the text is applied while the dialog is still open.
        this.activity.priceDialog.dismiss();
    }
}
