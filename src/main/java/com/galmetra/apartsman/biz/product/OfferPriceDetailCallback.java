/*
 * Receives the parsed quote detail for OfferPriceDetailActivity and passes it, together with the
 * activity, to OfferPriceDetailActivity.access$4100. A failure is only logged, so the screen keeps
 * whatever it already shows.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.model.OfferPriceDetailMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The quote's detail, bound to the screen.
 */
class OfferPriceDetailCallback extends JsonResponseHandler<OfferPriceDetailMode> {
    final OfferPriceDetailActivity activity;

    OfferPriceDetailCallback(OfferPriceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, OfferPriceDetailMode detail) {
        OfferPriceDetailActivity.access$4100(activity, detail);
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("getQuoteDetail", "" + rawData);
    }
}
