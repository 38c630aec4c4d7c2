/*
 * Fills FragmentOnline's productList from one page of products. Page 1 clears the list first and
 * later pages append. The adapter is then pointed at productList and redrawn. Both outcomes end in
 * finish, which sets the empty layout from the adapter count and stops refresh, load-more and the
 * loading dialog.
 */
package com.galmetra.apartsman.biz.order;

import android.view.View;

import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * The user's products for the tab: page 1 replaces the list and later pages are appended. The
 * empty layout shows while the list is empty.
 */
class ProductListCallback extends JsonResponseHandler<ArrayList<ProductInfo>> {
    final FragmentOnline fragment;

    ProductListCallback(FragmentOnline fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<ProductInfo> response) {
        // pageIndex is read when the reply arrives. For example, with pageIndex 2 and ten returned
        // items, ten are added after the existing ones.
        if (fragment.pageIndex == 1) {
            fragment.productList.clear();
        }
        if (response != null) {
            fragment.productList.addAll(response);
        }
        // The same fragment adapter is also pointed at buyList by ProcureListCallback, so it has
        // to be pointed back at productList here.
        fragment.adapter.items = fragment.productList;
        fragment.adapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取列表失败", content == null ? "" : content);
        finish();
    }

    private void finish() {
        // On failure items is not repointed, so the count comes from whatever list the adapter
        // held before.
        fragment.emptyLayout.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        fragment.refreshView.stopRefresh();
        fragment.refreshView.stopLoadMore();
        fragment.loadingDialog.dismiss();
    }

}
