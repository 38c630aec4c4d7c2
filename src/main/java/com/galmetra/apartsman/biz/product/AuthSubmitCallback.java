/*
 * Handles a favourite-removal reply for ProductDetailActivity. Both outcomes close the loading
 * dialog and clear favoriteBusy, so the toggle works again. Success sets the favourites ID to 0
 * and unticks the box. Failure logs the body and shows a toast, leaving that state untouched.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The item was removed from the favourites.
 */
class AuthSubmitCallback extends JsonResponseHandler<Object> {
    final ProductDetailActivity activity;

    AuthSubmitCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        activity.favoriteBusy = false;
        activity.itemDetails.setFavoritesID(0);
        activity.inStoryCheckBox.setChecked(false);
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.favoriteBusy = false;
        AppUtils.log("deleteProduct", "" + rawData);
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }
}
