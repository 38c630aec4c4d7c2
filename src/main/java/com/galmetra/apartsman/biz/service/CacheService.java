/*
 * Pre-loads home screen data when started with launch type "home". It fires five asynchronous
 * requests (banners, two product lists, recommended buys, the activity URL). Each callback, or its
 * save callback, sets one loaded flag, broadcasts a per-key result and calls checkAllLoaded. When
 * all five flags are true, load_over is broadcast and the service stops. Each broadcast uses the
 * key as both action and boolean extra name.
 */
package com.galmetra.apartsman.biz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import api.ProductApi;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import common.CommonApi;

import java.util.ArrayList;
import java.util.HashMap;

public class CacheService extends Service {

    public static final String KEY_HOME_PRODUCT = "cache_home_product";
    public static final String ACTION_LOAD_OVER = "load_over";
    public static final String KEY_HOME_WEB_URL = "cache_home_web_url";
    public static final String KEY_HOME_BUY = "cache_home_buy";
    public static final String KEY_BANNER_CACHE = "cache_banner";
    public static final String KEY_HOME_PRODUCT_NEW = "cache_home_product_new";
    public static final String TYPE_HOME = "home";
    /**
     * Set from the launchType extra on each start; only "home" triggers loading.
     */
    private String launchType = "";
    /**
     * One flag per request, set by that request's callbacks on success or failure; checkAllLoaded
     * needs all five true.
     */
    boolean bannerLoaded = false;
    boolean productLoaded = false;
    boolean buyLoaded = false;
    boolean webUrlLoaded = false;
    boolean newProductLoaded = false;

    public CacheService() {
    }

    /**
     * Any type other than TYPE_HOME starts the service without sending requests.
     */
    public static void startCache(Context context, String type) {
        Intent intent = new Intent(context, CacheService.class);
        intent.putExtra("launchType", type);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without an intent skips loading entirely.
        if(intent != null) {
            this.launchType = intent.getStringExtra("launchType");
            // A switch on a String calls hashCode, so a present intent lacking the extra (null)
            // throws NullPointerException. startCache always puts the extra.
            switch(this.launchType) {
                case "home":
                    // The four calls send five requests, since loadBuyAndActiveUrl sends two.
                    // Completion is tracked by the flags, not by call order.
                    this.loadBanners();
                    this.loadHomeProducts();
                    this.loadNewProducts();
                    this.loadBuyAndActiveUrl();
                    break;
                default:
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void loadBanners() {
        CommonApi productApi = ApiFactory.getInstance().createApi(ProductApi.class);
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("updateDate", "");
        bodyMap.put("", 0);
        productApi.getBanners(bodyMap, new BannerCallback(this));
    }

    /**
     * Requests page 1 with pageSize "8" (sent as a string) and reommendFlag 1. loadNewProducts
     * sends the same body with pageSize "6" and reommendFlag 0.
     */
    private void loadHomeProducts() {
        CommonApi productApi = ApiFactory.getInstance().createApi(ProductApi.class);
        ArrayList<Integer> typeList = new ArrayList<>();
        typeList.add(0);
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userID", 0);
        bodyMap.put("searchItemIds", new ArrayList<>());
        bodyMap.put("pageSize", "8");
        bodyMap.put("pageindex", 1);
        bodyMap.put("order", "DESC");
        bodyMap.put("sortField", "data");
        bodyMap.put("status", 10);
        bodyMap.put("reommendFlag", 1);
        bodyMap.put("type", 0);
        bodyMap.put("itemsTypes", typeList);
        productApi.getFavoriteProducts(bodyMap, new ProductCallback(this));
    }

    private void loadNewProducts() {
        CommonApi productApi = ApiFactory.getInstance().createApi(ProductApi.class);
        ArrayList<Integer> typeList = new ArrayList<>();
        typeList.add(0);
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userID", 0);
        bodyMap.put("searchItemIds", new ArrayList<>());
        bodyMap.put("pageSize", "6");
        bodyMap.put("pageindex", 1);
        bodyMap.put("order", "DESC");
        bodyMap.put("sortField", "data");
        bodyMap.put("status", 10);
        bodyMap.put("reommendFlag", 0);
        bodyMap.put("type", 0);
        bodyMap.put("itemsTypes", typeList);
        productApi.getFavoriteProducts(bodyMap, new NewProductCallback(this));
    }

    private void loadBuyAndActiveUrl() {
        ProductApi productApi = ApiFactory.getInstance().createApi(ProductApi.class);
        HashMap<String, Object> bodyMap = new HashMap<>();
        productApi.getRecommendBuys(bodyMap, new BuyCallback(this));
        HashMap<String, Object> params = new HashMap<>();
        productApi.getHomeActiveUrl(params, new ActiveUrlCallback(this));
    }

    /**
     * Runs after each step's result and stops the service only once all five flags are true.
     * BuyCallback and BuySaveCallback both call it after buyLoaded is set, so load_over can be
     * broadcast more than once.
     */
    final void checkAllLoaded(String tag) {
        if(bannerLoaded && productLoaded && newProductLoaded && buyLoaded && webUrlLoaded) {
            broadcastLoadResult(ACTION_LOAD_OVER, true, tag);
            stopSelf();
        }

    }

    /**
     * The broadcast's action and boolean extra key are both resultType, so a receiver for
     * cache_banner reads getBooleanExtra("cache_banner").
     */
    final void broadcastLoadResult(String resultType, boolean isSuccess, String cacheFile) {
        String txt;
        // Null becomes an empty string, so the value passed to the log is never null.
        if(cacheFile == null) {
            cacheFile = "";
        }

        // Only the web URL key has a label ("home page activity link"); the other keys and
        // load_over get empty text.
        switch(resultType) {
            case KEY_HOME_PRODUCT:
                txt = new StringBuilder().append("").append("").toString();
                break;
            case KEY_HOME_WEB_URL:
                txt = new StringBuilder().append("").append("首页活动链接").toString();
                break;
            case KEY_HOME_PRODUCT_NEW:
                txt = new StringBuilder().append("").append("").toString();
                break;
            case KEY_HOME_BUY:
                txt = new StringBuilder().append("").append("").toString();
                break;
            case KEY_BANNER_CACHE:
                txt = new StringBuilder().append("").append("").toString();
                break;
            default:
                txt = "";
        }

        if(isSuccess) {
            AppUtils.log("" + txt + "" , cacheFile);
        } else {
            AppUtils.log("" + txt + "" , cacheFile);
        }

        Intent intent = new Intent();
        intent.setAction(resultType);
        intent.putExtra(resultType, isSuccess);
        this.sendBroadcast(intent);
    }
}
