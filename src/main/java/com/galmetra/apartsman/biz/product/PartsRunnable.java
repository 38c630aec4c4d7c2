/*
 * Response handler for pages of the user's quotes on MyOfferPriceActivity. The callers set
 * pageIndex before each request (WholeCarRunnable on pull, WithdrawOfferListener after a
 * withdrawal); this handler merges the page and stops the refresh indicators.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.model.MyOfferPriceListMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * One page of the user's quotes. Page 1 replaces the list, later pages add to it; an empty later
 * page steps the page back and ends loading more.
 */
class PartsRunnable extends JsonResponseHandler<ArrayList<MyOfferPriceListMode>> {
    final MyOfferPriceActivity activity;

    PartsRunnable(MyOfferPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<MyOfferPriceListMode> list) {
        if (activity.pageIndex == 1) {
            activity.offerPriceList.clear();
            // The ticked quote ids are dropped along with the old rows, so the selection starts
            // empty with the fresh list.
            activity.selectedQuoteIds.clear();
        }
        if (list == null || list.isEmpty()) {
            if (activity.pageIndex > 1) {
                // The next pull-up increments the index again, so an empty page is asked for once
                // more rather than skipped.
                activity.pageIndex--;
            }
            activity.refreshView.setLoadComplete(true);
        } else {
            activity.offerPriceList.addAll(list);
            activity.refreshView.setLoadComplete(false);
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshView.stopRefresh();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        AppUtils.log("getMyQuoteList", "" + rawData);
        activity.refreshView.stopLoadMore();
        activity.refreshView.stopRefresh();
    }
}
