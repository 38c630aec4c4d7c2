/*
 * Receives the country list for the choose-country screen and stores it in one of two caches,
 * chosen by the current countryId. It then rebuilds the letter groups from that cache before the
 * adapter redraws.
 */
package com.galmetra.apartsman.biz.register;

import android.app.Dialog;

import com.galmetra.apartsman.model.CountryListMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * The loaded list is kept as the cache of its tab (parent 69 is the china tab) and shown.
 */
class CountryCallback extends JsonResponseHandler<ArrayList<CountryListMode>> {

    final ChooseCountryActivity activity;
    final Dialog dialog;

    CountryCallback(ChooseCountryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<CountryListMode> list) {
        dialog.dismiss();
        // The cache picked is the one for the tab being loaded, e.g. countryId 69 fills
        // chinaCountries and 70 fills otherCountries.
        ArrayList<CountryListMode> cache = activity.countryId == 69 ? activity.chinaCountries : activity.otherCountries;
        cache.clear();
        if (list != null)
            cache.addAll(list);
        activity.fillGroups(cache);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        dialog.dismiss();
        // A failure only logs the body, or an empty string when it is null; the caches and the
        // list stay as they were.
        AppUtils.log("测试获取国家失败", responseBody == null ? "" : responseBody);
    }
}
