/*
 * Handles the parsed banner list for CacheService. Success sorts it and passes it to
 * AlertUtils.saveToFile for bannerDate.txt, leaving the flag and broadcast to BannerSaveCallback.
 * Failure sets bannerLoaded, broadcasts false and checks completion.
 */
package com.galmetra.apartsman.biz.service;

import com.galmetra.apartsman.model.BannerInfo;

import app.catalog.AlertUtils;

import java.util.ArrayList;
import java.util.Collections;

import response.JsonResponseHandler;

class BannerCallback extends JsonResponseHandler<ArrayList<BannerInfo>> {
    BannerCallback(CacheService service) {
        this.cacheService = service;
    }

    @Override
    public void onParseSuccess(String tag, ArrayList<BannerInfo> list) {
        // Sorts the list in place by ascending seq before it is saved.
        Collections.sort(list, new BannerSeqComparator(this));
        AlertUtils.saveToFile(new BannerSaveCallback(this, tag), list, "bannerDate.txt");
    }

    @Override
    public void onParseFailure(String tag, Throwable error) {
        this.cacheService.bannerLoaded = true;
        this.cacheService.broadcastLoadResult("cache_banner", false, tag);
        this.cacheService.checkAllLoaded(tag);
    }

    final CacheService cacheService;
}
