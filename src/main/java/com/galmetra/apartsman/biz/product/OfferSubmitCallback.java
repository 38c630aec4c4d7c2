/*
 * Handles the reply to a quote sent from BuyDetailActivity. Success shows a toast and opens the
 * chat; failure shows a toast with the best message available and opens nothing.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The quote on the request: once it is sent, the chat with the buyer opens with the quoted price.
 */
class OfferSubmitCallback extends JsonResponseHandler<Object> {
    final BuyDetailActivity activity;

    OfferSubmitCallback(BuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_success));
        // offerPrice is turned into text by string concatenation before it is passed to startChat.
        activity.startChat(activity.offerPrice + "");
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("cancelOffer", "" + rawData);
        // The server's own message is shown only when the error is a ServiceException with a
        // non-null message; every other case gets the generic send-failed string.
        if (error instanceof ServiceException && ((ServiceException) error).getError_msg() != null) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.alter_send_fail));
        }
    }
}
