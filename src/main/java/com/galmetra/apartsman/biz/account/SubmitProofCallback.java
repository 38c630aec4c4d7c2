package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.InStoreProListMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * A page of favourites for the tab shown (1 products, 2 buy requests). Page 1 replaces the tab's
 * list, later pages are added; a page shorter than 12 means there is no more. With none, the empty
 * layout shows instead of the list.
 */
class SubmitProofCallback extends JsonResponseHandler<ArrayList<InStoreProListMode>> {

    final StoreProductActivity activity;

    SubmitProofCallback(StoreProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<InStoreProListMode> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        activity.loadingDialog.dismiss();
        ArrayList<InStoreProListMode> shown = activity.productType == 1 ? activity.productList : activity.buyList;
        if (activity.pageIndex == 1) {
            shown.clear();
        }
        shown.addAll(list);
        (activity.productType == 1 ? activity.productAdapter : activity.providerAdapter).notifyDataSetChanged();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.refreshView.setLoadComplete(list.size() < 12);
        showEmpty(shown.size() == 0);
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        AppUtils.log("测试获取收藏失败", responseBody == null ? "" : responseBody);
    }

    private void showEmpty(boolean empty) {
        activity.nullLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.refreshView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
