package com.galmetra.apartsman.biz.main;

import android.view.View;

import com.galmetra.apartsman.widget.XRefreshView;

/**
 * Hides the search bar while the home screen is pulled down to refresh.
 */
class OffsetChangeListener implements XRefreshView.OnOffsetYChangeListener {
    final FragmentMain fragment;

    OffsetChangeListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetYChange(int offsetY) {
        fragment.searchOutLayout.setVisibility(offsetY > 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
