/*
 * Completes the new-product step after the save. It sets newProductLoaded, broadcasts
 * cache_home_product_new success with the request tag as cacheFile, and asks CacheService whether
 * all loads are done.
 */
package com.galmetra.apartsman.biz.service;

class NewProductSaveCallback implements FileSaveCallback {
    NewProductSaveCallback(NewProductCallback callback, String cacheFile) {
        this.newProductCallback = callback;
        this.cacheFile = cacheFile;
    }

    @Override
    public void onSaveComplete() {
        newProductCallback.cacheService.newProductLoaded = true;
        newProductCallback.cacheService.broadcastLoadResult("cache_home_product_new", true, cacheFile);
        newProductCallback.cacheService.checkAllLoaded(cacheFile);
    }

    final String cacheFile;
    final NewProductCallback newProductCallback;
}
