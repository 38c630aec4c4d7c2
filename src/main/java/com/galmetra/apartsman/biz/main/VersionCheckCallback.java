/*
 * Applies one page of FragmentBuy's list reply to the fragment's shared state: its page counter,
 * buyList, adapter and refresh view. Both outcomes end in finish, which stops the spinners and
 * closes the loading dialog.
 */
package com.galmetra.apartsman.biz.main;

import android.view.View;

import com.galmetra.apartsman.model.BuyListModel;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * One page of the wanted list. Page 1 replaces the list, later pages add to it; an empty list
 * shows the empty view.
 */
class VersionCheckCallback extends JsonResponseHandler<ArrayList<BuyListModel>> {
    final FragmentBuy fragment;

    VersionCheckCallback(FragmentBuy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<BuyListModel> list) {
        if (fragment.page == 1) {
            fragment.buyList.clear();
        }
        if (list == null || list.isEmpty()) {
            // An empty page rolls page back, so the next load-more asks for the same page again;
            // for example, an empty page 3 leaves page at 2.
            if (fragment.page > 1) {
                fragment.page--;
            }
            fragment.refreshView.setLoadComplete(true);
        } else {
            fragment.buyList.addAll(list);
        }
        fragment.adapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        if (fragment.page > 1) {
            fragment.page--;
        }
        AppUtils.log("getBuyList", "" + rawData);
        finish();
    }

    private void finish() {
        fragment.loadingDialog.dismiss();
        fragment.refreshView.stopRefresh();
        fragment.refreshView.stopLoadMore();
        // Visibility follows the list after the update, and a failed page-1 load does not clear
        // buyList, so any rows already there stay visible.
        boolean empty = fragment.buyList.isEmpty();
        fragment.refreshView.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.nullLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
