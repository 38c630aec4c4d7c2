package com.galmetra.apartsman.biz.setting;

import android.app.Activity;

/**
 * Handed to the home page's web view as its "click" JavaScript object. The page shipped with the
 * app calls nothing on it.
 */
public class WebViewClick {
    final Activity activity;

    public WebViewClick(Activity activity) {
        this.activity = activity;
    }
}
