package com.galmetra.apartsman.biz.product;

import android.view.View;
import android.widget.CheckBox;

/**
 * A row's tick box: its tag holds the quote id, which joins or leaves the ticked ids.
 */
class CheckedClickListener implements View.OnClickListener {
    final MyOfferPriceActivity.OfferPriceAdapter adapter;

    CheckedClickListener(MyOfferPriceActivity.OfferPriceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Integer quoteId = (Integer) v.getTag();
        MyOfferPriceActivity activity = (MyOfferPriceActivity) adapter.context;
        if (((CheckBox) v).isChecked()) {
            if (!activity.selectedQuoteIds.contains(quoteId)) {
                activity.selectedQuoteIds.add(quoteId);
            }
        } else {
            activity.selectedQuoteIds.remove(quoteId);
        }
    }
}
