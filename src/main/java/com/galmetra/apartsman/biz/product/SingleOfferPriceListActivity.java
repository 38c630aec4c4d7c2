/*
 * Extends MyOfferPriceActivity with a static launcher, a title built from the request's city and
 * name, and a row tap that opens the quote detail in received-quote mode.
 */
package com.galmetra.apartsman.biz.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.MyOfferPriceListMode;
import com.galmetra.apartsman.widget.TitleBar;

import app.catalog.AlertUtils;

/**
 * The quotes received on one wanted request: the quote list, kept to that request, whose rows open
 * a quote the buyer can answer with "I want".
 */
public class SingleOfferPriceListActivity extends MyOfferPriceActivity {

    /**
     * The request id goes under "procurementID" and the two title parts under "titleCity" and
     * "title"; onCreate reads those two title keys back to build the title.
     */
    public static void start(Context context, int procurementId, String titleCity, String title) {
        Intent intent = new Intent(context, SingleOfferPriceListActivity.class);
        intent.putExtra("procurementID", procurementId);
        intent.putExtra("titleCity", titleCity);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titlebar)).setTitleText(AlertUtils.formatCityTitle(
                getIntent().getStringExtra("titleCity"), getIntent().getStringExtra("title")));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyOfferPriceListMode mode = offerPriceList.get(position);
        // Rows that are null or carry a quote id of 0 or below are ignored, so no detail screen
        // opens without a usable id.
        if (mode != null && mode.getQuoteID() > 0) {
            OfferPriceDetailActivity.start(this, mode.getQuoteID(), OfferPriceDetailActivity.TYPE_RECEIVED_OFFER);
        }
    }
}
