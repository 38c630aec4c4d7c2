/*
 * Completes the banner step after the save: it sets bannerLoaded, broadcasts cache_banner success
 * and lets CacheService check whether all five loads are done.
 */
package com.galmetra.apartsman.biz.service;

class BannerSaveCallback implements FileSaveCallback {
    BannerSaveCallback(BannerCallback bannerCallback, String cacheFile) {
        this.bannerCallback = bannerCallback;
        this.cacheFile = cacheFile;
    }

    @Override
    public void onSaveComplete() {
        bannerCallback.cacheService.bannerLoaded = true;
        bannerCallback.cacheService.broadcastLoadResult("cache_banner", true, cacheFile);
        bannerCallback.cacheService.checkAllLoaded(cacheFile);
    }

    final String cacheFile;
    final BannerCallback bannerCallback;
}
