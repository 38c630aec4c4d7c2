/*
 * Handles the parsed list from the pageSize 6, reommendFlag 0 request for CacheService. Success
 * saves it to mainDateToday.txt and leaves the flag and broadcast to NewProductSaveCallback.
 * Failure sets newProductLoaded, broadcasts false and checks completion.
 */
package com.galmetra.apartsman.biz.service;

import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AlertUtils;

import java.util.ArrayList;

import response.JsonResponseHandler;

class NewProductCallback extends JsonResponseHandler<ArrayList<ProductInfo>> {
    NewProductCallback(CacheService service) {
        this.cacheService = service;
    }

    @Override
    public void onParseSuccess(String tag, ArrayList<ProductInfo> list) {
        AlertUtils.saveToFile(new NewProductSaveCallback(this, tag), list, "mainDateToday.txt");
    }

    @Override
    public void onParseFailure(String tag, Throwable error) {
        this.cacheService.newProductLoaded = true;
        this.cacheService.broadcastLoadResult("cache_home_product_new", false, tag);
        this.cacheService.checkAllLoaded(tag);
    }

    final CacheService cacheService;
}
