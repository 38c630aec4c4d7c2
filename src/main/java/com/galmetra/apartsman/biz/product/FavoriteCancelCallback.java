/*
 * Response handler for the add-to-cart request from ProductDetailActivity. Both paths close the
 * loading dialog; only success closes the order dialog and asks the activity to refresh its order
 * counters.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The item was added to the cart: the order dialog closes and the cart badge is fetched again.
 */
class FavoriteCancelCallback extends JsonResponseHandler<Object> {
    final ProductDetailActivity activity;

    FavoriteCancelCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        // The order dialog is null-checked because it may never have been built; the loading
        // dialog is not checked.
        if (activity.offerDialog != null) {
            activity.offerDialog.dismiss();
        }
        AppUtils.showToast(activity, activity.getString(R.string.alter_add_success));
        activity.refreshOrderTips();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        // The "" + rawData concatenation logs the text "null" when the body is null, rather than
        // passing null to the logger.
        AppUtils.log("addToCart", "" + rawData);
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }
}
