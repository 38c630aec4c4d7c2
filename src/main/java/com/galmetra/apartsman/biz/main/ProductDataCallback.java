/*
 * Fills one of FragmentMain's two home product lists from the parsed response. recommendFlag,
 * fixed per request through the constructor, picks the list and its adapter. Failures are only
 * logged with the raw body.
 */
package com.galmetra.apartsman.biz.main;

import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Home products fetched directly when the cache service could not provide them: flag 1 fills
 * the recommended row, flag 0 the new products grid.
 */
class ProductDataCallback extends JsonResponseHandler<ArrayList<ProductInfo>> {
    final FragmentMain fragment;
    final int recommendFlag;

    ProductDataCallback(FragmentMain fragment, int recommendFlag) {
        this.fragment = fragment;
        this.recommendFlag = recommendFlag;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<ProductInfo> products) {
        // A destroyed view or a null body leaves both lists untouched; an empty list still clears
        // its target.
        if (fragment.getView() == null || products == null) {
            return;
        }
        // Any flag other than 1, not only 0, goes to the new products list.
        if (recommendFlag == 1) {
            // The list is cleared and refilled in place, so the fragment's list objects stay the
            // same instances.
            fragment.recommendProducts.clear();
            fragment.recommendProducts.addAll(products);
            fragment.recommendAdapter.notifyDataSetChanged();
        } else {
            fragment.newProducts.clear();
            fragment.newProducts.addAll(products);
            fragment.newProductAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("getFavoriteProducts", "" + rawData);
    }
}
