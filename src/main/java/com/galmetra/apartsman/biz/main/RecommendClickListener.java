/*
 * Opens ProductDetailActivity for a tapped recommended product. position is used directly as an
 * index into FragmentMain's recommendProducts, so that list must match the adapter's order.
 */
package com.galmetra.apartsman.biz.main;

import android.view.View;

import com.galmetra.apartsman.biz.product.ProductDetailActivity;

import adapter.ProductAdapter2;

class RecommendClickListener implements ProductAdapter2.OnItemClickListener {
    final FragmentMain fragment;

    RecommendClickListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        ProductDetailActivity.startDetail(fragment.getActivity(),
                fragment.recommendProducts.get(position).getItemID());
    }
}
