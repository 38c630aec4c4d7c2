package com.galmetra.apartsman.biz.account;

import android.view.View;

/**
 * Once the about-us text is laid out, the expand icon shows only when the text is longer than the
 * collapsed lines.
 */
class AboutLayoutRunnable implements Runnable {

    final ProviderDetailActivity activity;

    AboutLayoutRunnable(ProviderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean longer = activity.aboutText.getLineCount() > ProviderDetailActivity.COLLAPSED_ABOUT_LINES;
        activity.aboutMoreIcon.setVisibility(longer ? View.VISIBLE : View.GONE);
    }
}
