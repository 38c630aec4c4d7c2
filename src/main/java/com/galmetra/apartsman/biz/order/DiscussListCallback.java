/*
 * Applies a review-list reply to DealDiscussListActivity, reading its pageIndex to choose between
 * replacing and appending, and ends both outcomes in finish.
 */
package com.galmetra.apartsman.biz.order;

import android.view.View;

import com.galmetra.apartsman.model.DealDiscussItemMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Page 1 replaces the reviews and later pages are appended. The empty layout shows while there is
 * no review.
 */
class DiscussListCallback extends JsonResponseHandler<ArrayList<DealDiscussItemMode>> {
    final DealDiscussListActivity activity;

    DiscussListCallback(DealDiscussListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<DealDiscussItemMode> response) {
        if (activity.pageIndex == 1) {
            activity.items.clear();
        }
        // A null page adds nothing, so on page 1 it leaves the list empty.
        if (response != null) {
            activity.items.addAll(response);
        }
        activity.adapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        // A failure keeps items and pageIndex as they were.
        AppUtils.log("测试获取评价失败", content == null ? "" : content);
        finish();
    }

    /**
     * Shared by both paths, so the refresh and load-more spinners stop and the loading dialog
     * closes whatever the reply.
     */
    private void finish() {
        activity.nullLayout.setVisibility(activity.items.size() == 0 ? View.VISIBLE : View.GONE);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.loadingDialog.dismiss();
    }

}
