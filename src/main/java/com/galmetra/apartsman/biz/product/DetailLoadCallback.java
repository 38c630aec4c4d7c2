/*
 * Handles the request-detail reply for BuyDetailActivity. Both outcomes set detailLoaded, close
 * the loading dialog and stop refresh. Binding happens only when the detail, its item details and
 * its merchant are all non-null. A failure logs the body.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.model.buy.BuyDetailModel;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The wanted request's detail, bound to the header.
 */
class DetailLoadCallback extends JsonResponseHandler<BuyDetailModel> {
    final BuyDetailActivity activity;

    DetailLoadCallback(BuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, BuyDetailModel detail) {
        activity.detailLoaded = true;
        activity.loadingDialog.dismiss();
        activity.refreshView.stopRefresh();
        // If any of the three is null, bindDetail is skipped and the header keeps what it showed
        // before.
        if (detail != null && detail.getItemsDetails() != null && detail.getMerchant() != null) {
            activity.bindDetail(detail);
        }
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.detailLoaded = true;
        activity.loadingDialog.dismiss();
        activity.refreshView.stopRefresh();
        AppUtils.log("getBuyDetail", "" + rawData);
    }
}
