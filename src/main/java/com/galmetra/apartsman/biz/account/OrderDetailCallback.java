/*
 * Response handler for the followed-provider list of ProviderListActivity. A non-null list goes to
 * groupProviders and the adapter is refreshed. After either outcome, the adapter's group count
 * decides whether emptyLayout or contentLayout is shown.
 */
package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.OtherUserInfo;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * The followed providers, grouped by first letter. With none, the empty layout shows instead of
 * the list.
 */
class OrderDetailCallback extends JsonResponseHandler<ArrayList<OtherUserInfo>> {

    final ProviderListActivity activity;

    OrderDetailCallback(ProviderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String responseBody, ArrayList<OtherUserInfo> list) {
        activity.loadingDialog.dismiss();
        if (list != null) {
            // A null reply skips grouping, so the adapter keeps whatever groups it already had.
            activity.groupProviders(list);
        }
        activity.adapter.notifyDataSetChanged();
        showEmpty(activity.adapter.getGroupCount() == 0);
    }

    @Override
    public void onParseFailure(String responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.log("测试获取关注供应商失败", responseBody == null ? "" : responseBody);
        // This check also runs after a failure, so a load that fails with no groups yet shows the
        // empty layout, while groups loaded earlier stay visible.
        showEmpty(activity.adapter.getGroupCount() == 0);
    }

    private void showEmpty(boolean empty) {
        activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
