/*
 * Handles the parsed list from the pageSize 8, reommendFlag 1 request for CacheService. Success
 * saves it to mainDate.txt, and productLoaded stays false until ProductSaveCallback runs. Failure
 * sets the flag, broadcasts false and checks completion.
 */
package com.galmetra.apartsman.biz.service;

import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AlertUtils;

import java.util.ArrayList;

import response.JsonResponseHandler;

class ProductCallback extends JsonResponseHandler<ArrayList<ProductInfo>> {
    ProductCallback(CacheService service) {
        this.cacheService = service;
    }

    @Override
    public void onParseSuccess(String tag, ArrayList<ProductInfo> list) {
        AlertUtils.saveToFile(new ProductSaveCallback(this, tag), list, "mainDate.txt");
    }

    @Override
    public void onParseFailure(String tag, Throwable error) {
        this.cacheService.productLoaded = true;
        this.cacheService.broadcastLoadResult("cache_home_product", false, tag);
        this.cacheService.checkAllLoaded(tag);
    }

    final CacheService cacheService;
}
