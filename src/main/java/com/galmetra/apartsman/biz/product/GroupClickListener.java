/*
 * Handles the add-to-favourites reply for a product. favoriteBusy is cleared on either outcome so
 * the next favourite tap is not blocked, and the checkbox is ticked only once the server accepts.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.Map;

/**
 * The item was added to the favourites. The new favourite's id is kept, since removing it later
 * sends that id.
 */
class GroupClickListener extends JsonResponseHandler<Object> {
    final ProductDetailActivity activity;

    GroupClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        activity.favoriteBusy = false;
        if (result instanceof Map) {
            // The id is read as text and then parsed. A missing "favoritesID" key gives
            // String.valueOf(null), which is the text "null", and that text is what reaches
            // AppUtils.parseInt.
            activity.itemDetails.setFavoritesID(AppUtils.parseInt(String.valueOf(((Map<?, ?>) result).get("favoritesID"))));
        }
        activity.inStoryCheckBox.setChecked(true);
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.favoriteBusy = false;
        AppUtils.log("submitProductRating", "" + rawData);
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }
}
