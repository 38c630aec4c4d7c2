/*
 * Handles the reply to withdrawing the ticked quotes on MyOfferPriceActivity. Success empties
 * selectedQuoteIds and reloads the list; failure keeps the selection, so the same quotes can be
 * withdrawn again.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The ticked quotes were withdrawn: the list reloads from page 1.
 */
class WithdrawOfferListener extends JsonResponseHandler<Object> {
    final MyOfferPriceActivity activity;

    WithdrawOfferListener(MyOfferPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        activity.selectedQuoteIds.clear();
        AppUtils.showToast(activity, activity.getString(R.string.alter_delete_success));
        // With pageIndex at 1, PartsRunnable clears the list and fills it afresh rather than
        // appending to it.
        activity.pageIndex = 1;
        activity.loadData();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.log("deleteQuotes", "" + rawData);
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }
}
