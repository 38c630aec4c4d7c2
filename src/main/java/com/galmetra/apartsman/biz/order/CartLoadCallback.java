package com.galmetra.apartsman.biz.order;

import android.view.View;

import com.galmetra.apartsman.model.shoppingcart.ShoppingCartMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * Replaces the cart with the loaded one. The selection starts empty and the price maps are built
 * again, so the company adapter redraws from fresh maps. An empty cart shows the empty layout.
 */
class CartLoadCallback extends JsonResponseHandler<ArrayList<ShoppingCartMode>> {
    final ShoppingCartActivity activity;

    CartLoadCallback(ShoppingCartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String result, ArrayList<ShoppingCartMode> response) {
        activity.loadingDialog.dismiss();
        activity.carts.clear();
        if (response != null) {
            activity.carts.addAll(response);
        }
        activity.selectedIds.clear();
        activity.selectedIdsByCompany.clear();
        activity.priceMapByCompany.clear();
        activity.buildPriceMaps();
        activity.companyAdapter.notifyDataSetChanged();
        activity.emptyLayout.setVisibility(activity.carts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onParseFailure(String content, Throwable error) {
        AppUtils.log("测试获取采购单失败", content == null ? "" : content);
        activity.loadingDialog.dismiss();
        activity.emptyLayout.setVisibility(activity.carts.size() == 0 ? View.VISIBLE : View.GONE);
    }

}
