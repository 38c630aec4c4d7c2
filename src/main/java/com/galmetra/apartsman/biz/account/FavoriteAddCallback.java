/*
 * Finishes a follow request, and both outcomes clear favoriteBusy and dismiss the loading dialog.
 * Success marks the favourite button selected and reloads the profile through loadProviderDetail.
 * Failure shows the server message when there is one.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The provider is followed. The profile is read again for its new favourite id and like count.
 */
class FavoriteAddCallback extends JsonResponseHandler<Object> {

    final ProviderDetailActivity activity;

    FavoriteAddCallback(ProviderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, Object result) {
        // The flag is cleared on both paths, so it never stays raised after this reply.
        activity.favoriteBusy = false;
        activity.loadingDialog.dismiss();
        activity.favoriteButton.setSelected(true);
        activity.loadProviderDetail();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.favoriteBusy = false;
        activity.loadingDialog.dismiss();
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
