/*
 * Response handler for the product comment pages. It merges each page into the activity's comment
 * list, updates the review count and the pull-to-refresh state, and marks the comments as loaded
 * for checkLoadingDone, which ProductListCallback also calls.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.CommentMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * One page of the item's comments. Page 1 replaces the list, later pages add to it; an empty later
 * page steps the page back and ends loading more.
 */
class OrderDetailCallback extends JsonResponseHandler<ArrayList<CommentMode>> {
    final ProductDetailActivity activity;

    OrderDetailCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<CommentMode> list) {
        // This flag is set on both paths, so checkLoadingDone sees the comments as finished even
        // when the request failed.
        activity.commentsLoaded = true;
        if (activity.commentPageIndex == 1) {
            activity.comments.clear();
        }
        if (list == null || list.isEmpty()) {
            if (activity.commentPageIndex > 1) {
                // Stepping back lets the next pull-up, which increments the index, ask for the
                // same page again. For example, an empty page 3 leaves the index at 2, so the next
                // load-more requests page 3 once more.
                activity.commentPageIndex--;
            }
            activity.refreshView.setLoadComplete(true);
        } else {
            activity.comments.addAll(list);
            activity.refreshView.setLoadComplete(false);
        }
        activity.commentAdapter.notifyDataSetChanged();
        // The count is the number of comments loaded so far, not a total from the server.
        activity.tv_review_count.setText(activity.getString(R.string.review_number, activity.comments.size() + ""));
        activity.refreshView.stopRefresh();
        activity.checkLoadingDone();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.commentsLoaded = true;
        if (activity.commentPageIndex > 1) {
            activity.commentPageIndex--;
        }
        AppUtils.log("getComments", "" + rawData);
        activity.refreshView.stopLoadMore();
        activity.refreshView.stopRefresh();
        activity.checkLoadingDone();
    }
}
