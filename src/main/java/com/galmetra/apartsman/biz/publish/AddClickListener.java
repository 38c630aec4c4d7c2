package com.galmetra.apartsman.biz.publish;

import android.content.DialogInterface;

/**
 * Choice 3 of the wanted request, the currency: the pick becomes the price unit (ids count from 1
 * in the order of the currency list) and is shown in the unit field.
 */
class AddClickListener implements DialogInterface.OnClickListener {
    final PublishBuyActivity activity;
    final int purpose;
    final String[] items;

    AddClickListener(PublishBuyActivity activity, int purpose, String[] items) {
        this.activity = activity;
        this.purpose = purpose;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (purpose == 3) {
            activity.selectedCurrency = which;
            activity.priceUnitId = which + 1;
            activity.tvUnitHint.setText(items[which]);
        }
    }
}
