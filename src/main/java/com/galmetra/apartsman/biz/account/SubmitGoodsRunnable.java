/*
 * Handles the answer to removing one favourite in StoreProductActivity, using the row index
 * captured when the delete started and the activity's productType to pick the tab's list and
 * adapter.
 */
package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.InStoreProListMode;
import com.galmetra.apartsman.net.exception.ServiceException;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * The favourite is removed on the server: its row leaves the tab's list.
 */
class SubmitGoodsRunnable extends JsonResponseHandler<Object> {

    final StoreProductActivity activity;
    final int index;

    SubmitGoodsRunnable(StoreProductActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onParseSuccess(String responseBody, Object result) {
        activity.loadingDialog.dismiss();
        // productType 1 is the products tab; any other value means the buy list, so index refers
        // to the tab shown when the request went out.
        ArrayList<InStoreProListMode> shown = activity.productType == 1 ? activity.productList : activity.buyList;
        // Skips removal if the list shrank meanwhile, e.g. index 5 after a refresh left 3 rows;
        // the success toast still shows.
        if (index < shown.size()) {
            shown.remove(index);
        }
        (activity.productType == 1 ? activity.productAdapter : activity.providerAdapter).notifyDataSetChanged();
        AppUtils.showToast(activity, activity.getString(R.string.alter_delete_success));
        // Only the empty case switches layouts here; showing the list again is left to a later
        // load.
        if (shown.size() == 0) {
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
