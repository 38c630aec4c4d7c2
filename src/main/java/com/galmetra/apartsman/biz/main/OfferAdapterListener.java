package com.galmetra.apartsman.biz.main;

import android.view.View;

import adapter.AdapterListener;

/**
 * The offer adapters report each row they bind; past the first screen the return-to-top button
 * shows.
 */
class OfferAdapterListener implements AdapterListener {
    final FragmentOffer fragment;

    OfferAdapterListener(FragmentOffer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionBound(int position) {
        fragment.returnTopButton.setVisibility(
                fragment.offerGrid.getFirstVisiblePosition() > 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemShown(int position) {
        onPositionBound(position);
    }
}
