/*
 * Completes one paged load of FragmentOffer. Both outcomes first close the loading dialog and stop
 * the refresh and load-more animations. The callback then updates the fragment's product list,
 * page counter and empty state.
 */
package com.galmetra.apartsman.biz.main;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * One page of the offer tab that asked for it (parts, whole cars or recycle). Page 1 replaces
 * the list, later pages add to it.
 */
class InfoSubmitCallback extends JsonResponseHandler<ArrayList<ProductInfo>> {
    final FragmentOffer fragment;

    InfoSubmitCallback(FragmentOffer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<ProductInfo> products) {
        finish();
        // The list is cleared only once the page-1 answer arrives, so a pull to refresh keeps the
        // old rows on screen until the new ones are in.
        if (fragment.getPage() == 1) {
            fragment.clearProducts();
        }
        // A null or empty page calls previousPage and marks loading complete on the refresh view,
        // so the page that came back empty does not stay counted.
        if (products == null || products.isEmpty()) {
            fragment.previousPage();
            fragment.refreshView.setLoadComplete(true);
            fragment.updateEmptyState();
        } else {
            fragment.addProducts(products);
            fragment.updateLoadComplete();
        }
        fragment.notifyCurrentAdapter();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        finish();
        // A failure also calls previousPage but, unlike an empty answer, leaves load complete
        // unset and does not clear page 1's rows.
        fragment.previousPage();
        fragment.updateEmptyState();
        // getActivity is null once the fragment is detached; the toast is skipped then.
        if (fragment.getActivity() != null) {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.not_network));
        }
    }

    /**
     * Shared cleanup for both outcomes; both animations are stopped because either refresh or load
     * more may have started the request.
     */
    private void finish() {
        fragment.loadingDialog.dismiss();
        fragment.refreshView.stopRefresh();
        fragment.refreshView.stopLoadMore();
    }
}
