/*
 * Builds the share data for one online buy request and opens AlertUtils' share dialog in the
 * adapter's context, passing 2 as the first argument.
 */
package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.BuyListModel;

import app.catalog.AlertUtils;
import endpoints.ApiUrls;

/**
 * Shares the buy request's page, with its first picture when it has one.
 */
class OnLineBuyShareListener implements View.OnClickListener {

    final FragmentOnLineBuy.OnLineBuyAdapter adapter;
    final BuyListModel model;

    OnLineBuyShareListener(FragmentOnLineBuy.OnLineBuyAdapter adapter, BuyListModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The procurement id is turned into a string and filled into the WECHAT_QUOTE_SHARE_URL
        // format pattern.
        String url = String.format(ApiUrls.WECHAT_QUOTE_SHARE_URL, model.getProcureMentID() + "");
        // A null or empty picture list gives an empty image string. In the same way, a null title
        // or content is passed as empty text.
        String imgUrl = model.getImgs() != null && model.getImgs().size() > 0 ? model.getImgs().get(0) : "";
        AlertUtils.showShareDialog(2, adapter.context, model.getTitle() == null ? "" : model.getTitle(),
                model.getContent() == null ? "" : model.getContent(), url, imgUrl);
    }
}
