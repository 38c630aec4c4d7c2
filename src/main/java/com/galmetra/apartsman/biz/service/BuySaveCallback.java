/*
 * Called when mainDateBuy.txt is saved. It broadcasts cache_home_buy success and rechecks
 * completion; it leaves buyLoaded alone because BuyCallback already set it.
 */
package com.galmetra.apartsman.biz.service;

class BuySaveCallback implements FileSaveCallback {
    BuySaveCallback(BuyCallback callback, String cacheFile) {
        this.buyCallback = callback;
        this.cacheFile = cacheFile;
    }

    @Override
    public void onSaveComplete() {
        buyCallback.cacheService.broadcastLoadResult("cache_home_buy", true, cacheFile);
        buyCallback.cacheService.checkAllLoaded(cacheFile);
    }

    final BuyCallback buyCallback;
    final String cacheFile;
}
