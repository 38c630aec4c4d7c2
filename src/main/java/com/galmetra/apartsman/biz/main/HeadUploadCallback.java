/*
 * Receives the head image URL from FragmentAccount's upload and persists it through
 * AppPreferences. If the fragment's image view exists, the URL is also loaded into it with
 * Universal Image Loader. A failure is only logged with the raw body.
 */
package com.galmetra.apartsman.biz.main;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.catalog.AppUtils;
import app.session.AppPreferences;
import response.JsonResponseHandler;

/**
 * The new head image's address, stored with the login and shown on the account screen.
 */
class HeadUploadCallback extends JsonResponseHandler<String> {
    final FragmentAccount fragment;

    HeadUploadCallback(FragmentAccount fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String rawData, String headUrl) {
        // A null URL leaves both the stored value and the shown image unchanged.
        if (headUrl == null) {
            return;
        }
        AppPreferences.getInstance().saveHeadUrl(headUrl);
        // headImage may be null when the view is gone; the URL is saved either way.
        if (fragment.headImage != null) {
            ImageLoader.getInstance().displayImage(headUrl, fragment.headImage);
        }
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("UpdateHeadV4", "" + rawData);
    }
}
