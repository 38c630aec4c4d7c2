package com.galmetra.apartsman.biz.main;

import com.galmetra.apartsman.widget.ScrollViewMain;

/**
 * The search bar sits over the banner in its light style while the home screen is at the top,
 * and turns plain once the screen scrolls.
 */
class ScrollChangedListener implements ScrollViewMain.OnScrollChangedListener {
    final FragmentMain fragment;

    ScrollChangedListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if ((t == 0) != (oldt == 0)) {
            fragment.applySearchBarStyle(t == 0);
        }
    }
}
