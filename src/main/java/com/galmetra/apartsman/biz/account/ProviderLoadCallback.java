package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.BuyListModel;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * A page of the user's buy requests. Page 1 replaces the list, later pages are added; a page
 * shorter than 8 means there is no more. With none, the empty layout shows instead of the list.
 */
class ProviderLoadCallback extends JsonResponseHandler<ArrayList<BuyListModel>> {

    final UserProductActivity activity;

    ProviderLoadCallback(UserProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<BuyListModel> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        activity.loadingDialog.dismiss();
        if (activity.pageIndex == 1) {
            activity.buyList.clear();
        }
        activity.buyList.addAll(list);
        activity.productAdapter.notifyDataSetChanged();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.refreshView.setLoadComplete(list.size() < 8);
        boolean empty = activity.buyList.size() == 0;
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
        AppUtils.log("测试获取用户求购失败", responseBody == null ? "" : responseBody);
    }
}
