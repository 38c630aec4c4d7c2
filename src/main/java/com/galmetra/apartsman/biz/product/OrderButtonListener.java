package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * "I want" was sent for the quote: the button is disabled and the success dialog shows.
 */
class OrderButtonListener extends JsonResponseHandler<Object> {
    final OfferPriceDetailActivity activity;

    OrderButtonListener(OfferPriceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        activity.disableWantedButton();
        activity.showSuccessDialog();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        // On failure the button is left enabled, so the user can send the request again.
        AppUtils.log("updateQuoteStatus", "" + rawData);
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }
}
