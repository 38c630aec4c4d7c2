package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.model.BuyListModel;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * A page of the user's buy requests, online or offline by the fragment's loadType. Page 1
 * replaces the list, later pages are added; a page shorter than 8 means there is no more.
 */
class OnLineBuyListCallback extends JsonResponseHandler<ArrayList<BuyListModel>> {

    final FragmentOnLineBuy fragment;

    OnLineBuyListCallback(FragmentOnLineBuy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<BuyListModel> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        fragment.loadingDialog.dismiss();
        if (fragment.pageIndex == 1) {
            fragment.buyList.clear();
        }
        fragment.buyList.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshView.stopRefresh();
        fragment.refreshView.stopLoadMore();
        fragment.refreshView.setLoadComplete(list.size() < 8);
        fragment.setEmptyState(fragment.buyList.size() == 0);
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        AppUtils.log("测试获取求购列表失败", responseBody == null ? "" : responseBody);
        fragment.loadingDialog.dismiss();
        fragment.refreshView.stopRefresh();
        fragment.refreshView.stopLoadMore();
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.setEmptyState(fragment.buyList.size() == 0);
    }
}
