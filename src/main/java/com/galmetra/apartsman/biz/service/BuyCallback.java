/*
 * Handles the parsed recommended-buy list for CacheService. Unlike the other list callbacks, it
 * sets buyLoaded and calls checkAllLoaded itself on success. BuySaveCallback broadcasts success
 * and checks again once the save reports.
 */
package com.galmetra.apartsman.biz.service;

import com.galmetra.apartsman.model.RecommendBuyMode;

import app.catalog.AlertUtils;
import app.catalog.AppUtils;

import java.util.ArrayList;

import response.JsonResponseHandler;

class BuyCallback extends JsonResponseHandler<ArrayList<RecommendBuyMode>> {
    BuyCallback(CacheService service) {
        this.cacheService = service;
    }

    @Override
    public void onParseSuccess(String tag, ArrayList<RecommendBuyMode> list) {
        // The flag is set before saveToFile, so both this method's checkAllLoaded and the one in
        // BuySaveCallback see the buy step as done, whichever runs first.
        this.cacheService.buyLoaded = true;
        AlertUtils.saveToFile(new BuySaveCallback(this, tag), list, "mainDateBuy.txt");
        this.cacheService.checkAllLoaded(tag);
        AppUtils.log("", tag);
    }

    @Override
    public void onParseFailure(String tag, Throwable error) {
        this.cacheService.buyLoaded = true;
        this.cacheService.broadcastLoadResult("cache_home_buy", false, tag);
        this.cacheService.checkAllLoaded(tag);
        AppUtils.log("", tag);
    }

    final CacheService cacheService;
}
