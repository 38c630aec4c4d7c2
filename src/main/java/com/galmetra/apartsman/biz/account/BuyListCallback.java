/*
 * Feeds the buy tab of the provider profile. Each successful page is appended to activity.buys and
 * buyLoadComplete records whether paging has ended. The shared refreshView footer is updated only
 * while the buy tab (tabType 2) is the one shown.
 */
package com.galmetra.apartsman.biz.account;

import com.galmetra.apartsman.model.BuyListModel;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * A page of the provider's buy requests is added; a page shorter than the page size means there
 * is no more.
 */
class BuyListCallback extends JsonResponseHandler<ArrayList<BuyListModel>> {

    final ProviderDetailActivity activity;

    BuyListCallback(ProviderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<BuyListModel> list) {
        if (list != null) {
            activity.buys.addAll(list);
        }
        // The page size is 8: a reply of 5 items, or a null reply, marks the list complete, while
        // exactly 8 leaves more to load.
        activity.buyLoadComplete = list == null || list.size() < 8;
        activity.refreshView.stopLoadMore();
        if (activity.tabType == 2) {
            activity.updateLoadComplete();
        }
        activity.buyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.refreshView.stopLoadMore();
        // Steps buyPage back by one, never below 1, so the next pull-up asks again for the page
        // that failed.
        if (activity.buyPage > 1) {
            activity.buyPage--;
        }
        AppUtils.log("测试获取供应商求购失败", responseBody == null ? "" : responseBody);
    }
}
