/*
 * Handles the product detail reply for ProductDetailActivity. detailLoaded is set on both success
 * and failure, and the refresh indicator is stopped either way before checkLoadingDone runs.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.model.detail.ProductDetailsModel;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The item detail: bound to the page, then the loading dialog goes once the comments are in too.
 */
class ProductListCallback extends JsonResponseHandler<ProductDetailsModel> {
    final ProductDetailActivity activity;

    ProductListCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, ProductDetailsModel detail) {
        activity.detailLoaded = true;
        // A null detail skips the binding but still counts as loaded, so the page keeps whatever
        // it last showed.
        if (detail != null) {
            activity.bindProductDetail(detail);
        }
        activity.refreshView.stopRefresh();
        activity.checkLoadingDone();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.detailLoaded = true;
        AppUtils.log("getProductDetail", "" + rawData);
        activity.refreshView.stopRefresh();
        activity.checkLoadingDone();
    }
}
