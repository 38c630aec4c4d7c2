/*
 * Builds the share link for one product row and hands it, with the product's text and picture, to
 * the share dialog.
 */
package com.galmetra.apartsman.biz.account;

import android.view.View;

import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import endpoints.ApiUrls;

/**
 * Shares the product's page.
 */
class ShareClickListener implements View.OnClickListener {

    final FragmentOnLineProduct.ProductAdapter adapter;
    final ProductInfo info;

    ShareClickListener(FragmentOnLineProduct.ProductAdapter adapter, ProductInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The format takes the item id, cn or en by app language, and the current milliseconds,
        // which differ on each click.
        String url = String.format(ApiUrls.WECHAT_ITEM_SHARE_URL, info.getItemID(),
                AppUtils.isChinese(adapter.activity) ? "cn" : "en", System.currentTimeMillis() + "");
        // A null title, description or picture becomes an empty string.
        AlertUtils.showShareDialog(1, adapter.activity, info.getTitle() == null ? "" : info.getTitle(),
                info.getDescription() == null ? "" : info.getDescription(), url,
                info.getPicUrl() == null ? "" : info.getPicUrl());
    }
}
