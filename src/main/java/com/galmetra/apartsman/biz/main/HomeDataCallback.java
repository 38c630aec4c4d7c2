/*
 * Puts the parsed banner list into FragmentMain's banner adapter; failures are only logged with
 * the raw response body.
 */
package com.galmetra.apartsman.biz.main;

import com.galmetra.apartsman.model.BannerInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Banners fetched directly when the cache service could not provide them.
 */
class HomeDataCallback extends JsonResponseHandler<ArrayList<BannerInfo>> {
    final FragmentMain fragment;

    HomeDataCallback(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<BannerInfo> banners) {
        // A null list or a missing adapter skips the update, so the banners already shown stay.
        if (banners != null && fragment.bannerAdapter != null) {
            fragment.bannerAdapter.setBanners(banners);
        }
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("getBanners", "" + rawData);
    }
}
