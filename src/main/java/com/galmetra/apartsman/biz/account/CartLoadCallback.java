package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * A page of the user's products. Page 1 replaces the list, later pages are added; a page shorter
 * than 8 means there is no more. With none, the empty layout shows instead of the list.
 */
class CartLoadCallback extends JsonResponseHandler<ArrayList<ProductInfo>> {

    final UserProductActivity activity;

    CartLoadCallback(UserProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<ProductInfo> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        activity.loadingDialog.dismiss();
        if (activity.pageIndex == 1) {
            activity.productList.clear();
        }
        activity.productList.addAll(list);
        activity.productAdapter.notifyDataSetChanged();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.refreshView.setLoadComplete(list.size() < 8);
        boolean empty = activity.productList.size() == 0;
        activity.nullLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.refreshView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        AppUtils.log("测试获取用户商品失败", responseBody == null ? "" : responseBody);
    }
}
