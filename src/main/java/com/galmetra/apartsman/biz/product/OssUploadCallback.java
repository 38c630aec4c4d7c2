/*
 * Handles the reply to an offer sent from ProductDetailActivity, in the same way
 * OfferSubmitCallback handles a quote. Success shows a toast and calls openChat; failure only
 * shows a toast.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The offer on the item: once it is sent, the chat with the merchant opens with the offered price.
 */
class OssUploadCallback extends JsonResponseHandler<Object> {
    final ProductDetailActivity activity;

    OssUploadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, Object result) {
        AppUtils.showToast(activity, activity.getString(R.string.alter_send_success));
        activity.openChat();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("cancelOffer", "" + rawData);
        // A ServiceException with a non-null message shows the server's text. Any other error, or
        // a null message, shows the generic send-failed string.
        if (error instanceof ServiceException && ((ServiceException) error).getError_msg() != null) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.alter_send_fail));
        }
    }
}
