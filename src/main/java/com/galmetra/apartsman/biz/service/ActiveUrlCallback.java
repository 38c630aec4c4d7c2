package com.galmetra.apartsman.biz.service;

import app.session.AppPreferences;
import com.galmetra.apartsman.model.HomeActiveUrlMode;
import response.JsonResponseHandler;

class ActiveUrlCallback extends JsonResponseHandler<HomeActiveUrlMode> {
    ActiveUrlCallback(CacheService service) {
        this.cacheService = service;
    }

    @Override
    public void onParseSuccess(String tag, HomeActiveUrlMode info) {
        if(info != null && info.getHomeActivityUrl() != null && (info.getHomeActivityUrl().contains("http://") || info.getHomeActivityUrl().contains("https://"))) {
            this.cacheService.webUrlLoaded = true;
            AppPreferences.getInstance().saveHomeWebUrl(info.getHomeActivityUrl());
            this.cacheService.broadcastLoadResult("cache_home_web_url", true, tag);
        } else {
            this.cacheService.webUrlLoaded = true;
        }

        this.cacheService.checkAllLoaded(tag);
    }

    @Override
    public void onParseFailure(String tag, Throwable error) {
        this.cacheService.webUrlLoaded = true;
        this.cacheService.broadcastLoadResult("cache_home_web_url", false, tag);
        this.cacheService.checkAllLoaded(tag);
    }

    final CacheService cacheService;
}
