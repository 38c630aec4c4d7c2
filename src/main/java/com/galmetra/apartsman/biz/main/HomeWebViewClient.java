package com.galmetra.apartsman.biz.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the home page inside the home screen's web view.
 */
class HomeWebViewClient extends WebViewClient {
    final FragmentMain fragment;

    HomeWebViewClient(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
