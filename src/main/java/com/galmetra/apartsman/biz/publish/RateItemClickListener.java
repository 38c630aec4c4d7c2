/*
 * Currency list click handler: shows the tapped currency name in the given text view, stores its
 * index as the selected currency and asks the adapter to redraw.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class RateItemClickListener implements AdapterView.OnItemClickListener {
    final PublishActivity activity;
    final TextView textView;
    final PublishActivity.CurrencyAdapter adapter;

    RateItemClickListener(PublishActivity activity, TextView textView, PublishActivity.CurrencyAdapter adapter) {
        this.activity = activity;
        this.textView = textView;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes currencyNames directly, so the list must follow the same order; + ""
        // turns a null name into the text "null".
        this.textView.setText(this.activity.currencyNames[position] + "");
        this.activity.selectedCurrency = position;
        this.adapter.notifyDataSetChanged();
    }
}
