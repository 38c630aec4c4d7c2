/*
 * Handles the remove-from-favourites reply on BuyDetailActivity. It clears inStoryPending on both
 * outcomes, so another favourite toggle can be sent.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The request was removed from the favourites.
 */
class MainHandler extends JsonResponseHandler<Object> {
    final BuyDetailActivity activity;

    MainHandler(BuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        activity.loadingDialog.dismiss();
        activity.inStoryPending = false;
        // 0 replaces the favourite id that ResumeRunnable stores in this same field, and the
        // checkbox is then unticked to match.
        activity.buyDetail.getItemsDetails().setUserFavorites(0);
        activity.inStoryCheckBox.setChecked(false);
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.inStoryPending = false;
        AppUtils.log("deleteProduct", "" + rawData);
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }
}
