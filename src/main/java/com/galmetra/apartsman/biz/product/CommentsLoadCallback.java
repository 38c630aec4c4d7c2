/*
 * Handles one page of comments for BuyDetailActivity. Page 1 clears commentList. A non-empty page
 * is appended and re-enables load-more. An empty page reverses the page increment and marks
 * loading complete. Success then redraws, updates the count text and stops refresh. Failure also
 * reverses the page increment and stops both refresh and load-more.
 */
package com.galmetra.apartsman.biz.product;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.CommentMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * One page of the request's comments. Page 1 replaces the list, later pages add to it; an empty
 * later page steps the page back and ends loading more.
 */
class CommentsLoadCallback extends JsonResponseHandler<ArrayList<CommentMode>> {
    final BuyDetailActivity activity;

    CommentsLoadCallback(BuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<CommentMode> list) {
        // commentsLoaded is set on both paths, whatever the result.
        activity.commentsLoaded = true;
        if (activity.pageIndex == 1) {
            activity.commentList.clear();
        }
        if (list == null || list.isEmpty()) {
            // For example, if load-more raised pageIndex to 3 and page 3 came back empty, it drops
            // to 2. The next load-more then asks for page 3 again.
            if (activity.pageIndex > 1) {
                activity.pageIndex--;
            }
            activity.refreshView.setLoadComplete(true);
        } else {
            activity.commentList.addAll(list);
            activity.refreshView.setLoadComplete(false);
        }
        activity.commentAdapter.notifyDataSetChanged();
        // Shows the size of the accumulated list, not a total from the server.
        activity.reviewCountText.setText(activity.getString(R.string.review_number, activity.commentList.size() + ""));
        activity.refreshView.stopRefresh();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.commentsLoaded = true;
        // The page step is reversed on failure as well. Both stop calls run because either refresh
        // or load-more may have started the request.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        AppUtils.log("getCommentList", "" + rawData);
        activity.refreshView.stopLoadMore();
        activity.refreshView.stopRefresh();
    }
}
