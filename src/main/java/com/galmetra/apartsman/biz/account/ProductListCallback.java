/*
 * Serves one of two owners, chosen by the constructor: exactly one of fragment and activity is
 * non-null, and both handlers branch on fragment. The fragment path pages the usual way, clearing
 * on page 1 and updating its own refresh view and empty state. The profile path only appends to
 * activity.products and records productLoadComplete. It changes the grid and footer only while the
 * product tab (tabType 1) is shown.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * A page of products, for the user's own list (FragmentOnLineProduct and the offline list) or for
 * a provider's profile. Page 1 replaces the list, later pages are added; a page shorter than the
 * page size means there is no more.
 */
class ProductListCallback extends JsonResponseHandler<ArrayList<ProductInfo>> {

    final FragmentOnLineProduct fragment;
    final ProviderDetailActivity activity;

    ProductListCallback(FragmentOnLineProduct fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    ProductListCallback(ProviderDetailActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<ProductInfo> list) {
        // A null reply becomes an empty list, which both paths treat as a final short page.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (fragment != null) {
            fragment.loadingDialog.dismiss();
            if (fragment.pageIndex == 1) {
                fragment.products.clear();
            }
            fragment.products.addAll(list);
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshView.stopRefresh();
            fragment.refreshView.stopLoadMore();
            fragment.refreshView.setLoadComplete(list.size() < 8);
            fragment.setEmptyState(fragment.products.size() == 0);
        } else {
            activity.products.addAll(list);
            // A page of 8 leaves loading open, while 7 or fewer, including the empty reply, ends
            // it.
            activity.productLoadComplete = list.size() < 8;
            activity.refreshView.stopLoadMore();
            if (activity.tabType == 1) {
                // The grid uses one column while empty and two once any product exists; for
                // example, 0 products gives 1 column and 3 products give 2.
                activity.gridView.setNumColumns(activity.products.size() > 0 ? 2 : 1);
                activity.updateLoadComplete();
            }
            activity.productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        AppUtils.log("测试获取商品列表失败", responseBody == null ? "" : responseBody);
        if (fragment != null) {
            fragment.loadingDialog.dismiss();
            fragment.refreshView.stopRefresh();
            fragment.refreshView.stopLoadMore();
            // Steps the page counter back, never below 1, so the next pull-up retries the page
            // that failed.
            if (fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
            fragment.setEmptyState(fragment.products.size() == 0);
        } else {
            activity.refreshView.stopLoadMore();
            if (activity.productPage > 1) {
                activity.productPage--;
            }
        }
    }
}
