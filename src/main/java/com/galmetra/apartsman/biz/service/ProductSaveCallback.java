/*
 * Completes the product step after mainDate.txt is saved. It sets productLoaded, broadcasts
 * cache_home_product success with the request tag and rechecks whether all loads are done.
 */
package com.galmetra.apartsman.biz.service;

class ProductSaveCallback implements FileSaveCallback {
    ProductSaveCallback(ProductCallback callback, String cacheFile) {
        this.callback = callback;
        this.cacheFile = cacheFile;
    }

    @Override
    public void onSaveComplete() {
        callback.cacheService.productLoaded = true;
        callback.cacheService.broadcastLoadResult("cache_home_product", true, cacheFile);
        callback.cacheService.checkAllLoaded(cacheFile);
    }

    final ProductCallback callback;
    final String cacheFile;
}
