package com.galmetra.apartsman.base;

import cn.jpush.android.api.TagAliasCallback;

import app.catalog.AppUtils;

import java.util.Set;

/**
 * Result of setting or clearing the JPush alias in MainActivity.
 */
class AliasCallback implements TagAliasCallback {
    final MainActivity activity;

    AliasCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        AppUtils.log("JPush alias", code + " " + alias);
    }
}
