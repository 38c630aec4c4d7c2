package com.galmetra.apartsman.base;

import com.galmetra.apartsman.model.VersionCheckMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The server answers the version check with the upgrade to offer, or with no result when the
 * installed version is current.
 */
class VersionCheckCallback extends JsonResponseHandler<VersionCheckMode> {
    final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, VersionCheckMode version) {
        if (version != null && !activity.isFinishing()) {
            activity.showUpgradeDialog(version);
        }
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("checkVersion", "" + rawData);
    }
}
