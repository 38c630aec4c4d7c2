package com.galmetra.apartsman.biz.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The currency row of the price dialog opens or closes the currency list, which takes the place of
 * the price lines while it is open.
 */
class CurrencyToggleListener implements View.OnClickListener {
    final PublishActivity activity;
    final ListView currencyList;
    final TextView priceLines;
    final ImageView arrow;

    CurrencyToggleListener(PublishActivity activity, ListView currencyList, TextView priceLines, ImageView arrow) {
        this.activity = activity;
        this.currencyList = currencyList;
        this.priceLines = priceLines;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        boolean open = currencyList.getVisibility() != View.VISIBLE;
        currencyList.setVisibility(open ? View.VISIBLE : View.GONE);
        priceLines.setVisibility(open ? View.GONE : View.VISIBLE);
        arrow.setSelected(open);
    }
}
