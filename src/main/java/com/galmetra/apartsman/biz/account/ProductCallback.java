/*
 * Loads the favourites of StoryProductActivity in a single reply. Success replaces productList,
 * refreshes the adapter, stops both refresh animations, marks paging finished and toggles between
 * nullLayout and refreshView. Failure stops the animations and logs the body without touching the
 * list.
 */
package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.InStoreProListMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * The favourites of the tab shown replace the list. With none, the empty layout shows instead.
 */
class ProductCallback extends JsonResponseHandler<ArrayList<InStoreProListMode>> {

    final StoryProductActivity activity;

    ProductCallback(StoryProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<InStoreProListMode> list) {
        activity.loadingDialog.dismiss();
        // The list is cleared even when the reply is null, so a null body leaves it empty and
        // brings up the empty layout.
        activity.productList.clear();
        if (list != null) {
            activity.productList.addAll(list);
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        // Paging is always marked complete, since each reply carries the whole unpaged list.
        activity.refreshView.setLoadComplete(true);
        boolean empty = activity.productList.size() == 0;
        activity.nullLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.refreshView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        AppUtils.log("测试获取收藏失败", responseBody == null ? "" : responseBody);
    }
}
