/*
 * Checks the price dialog's input and, only when it passes, copies the price, original price and
 * currency id into PublishActivity's fields and its price row. It then hands the dialog's context
 * and price field to AppUtils.applyText and dismisses the dialog.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;

/**
 * OK in the price dialog: the price (above 0), the original price and the chosen currency go to
 * the form. Currency ids count from 1 in the order of the currency list.
 */
class ApplyPriceClickListener implements View.OnClickListener {
    final PublishActivity activity;
    final EditText priceEdit;
    final EditText oldPriceEdit;
    final TextView currencyText;

    ApplyPriceClickListener(PublishActivity activity, EditText priceEdit, EditText oldPriceEdit, TextView currencyText) {
        this.activity = activity;
        this.priceEdit = priceEdit;
        this.oldPriceEdit = oldPriceEdit;
        this.currencyText = currencyText;
    }

    @Override
    public void onClick(View v) {
        String price = priceEdit.getText().toString().trim();
        // Empty input stops here with a toast, and the dialog stays open for another try.
        if (price.equals("")) {
            AppUtils.showToast(activity, activity.getString(R.string.publish_price_null));
            return;
        }
        // A price that formatPrice turns into zero or less, such as "0", is refused in the same
        // way.
        if (AppUtils.formatPrice(price, 1) <= 0) {
            AppUtils.showToast(activity, activity.getString(R.string.publish_price_0));
            return;
        }
        activity.price = AppUtils.formatPrice(price, 1);
        // The original price is not checked and is parsed as typed, even when empty.
        activity.costPrice = AppUtils.formatPrice(oldPriceEdit.getText().toString().trim(), 1);
        // selectedCurrency is a zero-based list position, so the first currency (position 0) is
        // sent as id 1.
        activity.priceUnitId = activity.selectedCurrency + 1;
        // The row shows the trimmed text as the user typed it, not the value formatPrice returned.
        activity.tvPrice.setText(price);
        activity.tvUnitHint.setText(currencyText.getText().toString());
        AppUtils.applyText(activity.priceDialog.getContext(), priceEdit);
        activity.priceDialog.dismiss();
    }
}
