/*
 * Response handler for removing the favourite at one list position. Success drops that row,
 * refreshes the adapter, shows a success toast and swaps in the empty layout once nothing is left.
 * Failure only shows the server's message.
 */
package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The favourite is removed on the server: its row leaves the list.
 */
class ConfirmClickListener extends JsonResponseHandler<Object> {

    final StoryProductActivity activity;
    final int position;

    ConfirmClickListener(StoryProductActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onParseSuccess(String responseBody, Object result) {
        activity.loadingDialog.dismiss();
        // The bound check skips the removal when the list has shrunk to position items or fewer.
        // For example, position 3 with only 3 rows left removes nothing.
        if (position < activity.productList.size()) {
            activity.productList.remove(position);
        }
        activity.adapter.notifyDataSetChanged();
        AppUtils.showToast(activity, activity.getString(R.string.alter_delete_success));
        // Only the empty case toggles the layouts; a list that still has rows keeps its current
        // visibility.
        if (activity.productList.size() == 0) {
            activity.nullLayout.setVisibility(View.VISIBLE);
            activity.refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        if (error instanceof ServiceException) {
            AppUtils.showToast(activity, ((ServiceException) error).getError_msg());
        }
    }
}
