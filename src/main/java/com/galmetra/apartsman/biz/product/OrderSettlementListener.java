/*
 * Builds one ShoppingCartInMode line and an OrderProviderInfo from the product and merchant held
 * by ProductDetailActivity. It then closes the order dialog and starts ConfirmOrderActivity with
 * them.
 */
package com.galmetra.apartsman.biz.product;

import android.view.View;

import com.galmetra.apartsman.biz.order.ConfirmOrderActivity;
import com.galmetra.apartsman.model.OrderProviderInfo;
import com.galmetra.apartsman.model.detail.ItemsDetails;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;

import app.catalog.AppUtils;

import java.util.ArrayList;

/**
 * "Settle now" in the order dialog: the item, in the chosen quantity, goes straight to the order
 * confirmation, the same as one cart line would. Warehouse pickup opens it without address choice.
 */
class OrderSettlementListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    OrderSettlementListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ItemsDetails item = activity.itemDetails;
        ShoppingCartInMode line = new ShoppingCartInMode();
        line.setItemID(AppUtils.parseInt(item.getItemid()));
        line.setTitle(item.getTitle());
        // The first image's URL is used, or "" when the image list is null or empty.
        line.setPicUrl(item.getImglist() != null && item.getImglist().size() > 0 ? item.getImglist().get(0).getPicUrl() : "");
        line.setPrice(item.getPice());
        line.setPriceUnit(item.getPriceUnit());
        // The quantity comes from the activity's moq field, not from the item's own minimum order,
        // which setMoq copies a few lines below.
        line.setQuantity(activity.moq);
        line.setStock(AppUtils.parseInt(item.getStock()));
        line.setMoq(item.getMoq());
        line.setAmountUnit(item.getAmountUnit());
        line.setStatus(item.getStatus());
        line.setFreight(item.getFreight());
        line.setFreightprice(item.getFreightprice());
        line.setFreightunit(item.getFreightunit());
        line.setExchangeRate(item.getExchangeRate());
        line.setPaymentMethod(item.getPaymentMethod());
        line.setWarehouseTake(item.getWarehouseTake());
        line.setLogistics(item.getLogistics());
        line.setDownPayment(item.getDownPayment());
        line.setDeliveryMethod(item.getDeliveryMethod());
        // The single line is wrapped in a list because ConfirmOrderActivity.start takes a list of
        // lines.
        ArrayList<ShoppingCartInMode> lines = new ArrayList<>();
        lines.add(line);
        OrderProviderInfo providerInfo = new OrderProviderInfo();
        providerInfo.setMerchantID(AppUtils.parseInt(activity.merchant.getUserid()));
        // The two name parts are joined with one space, so "First" and "Last" give "First Last"; a
        // null part becomes the text "null".
        providerInfo.setProviderName(activity.merchant.getFirstName() + " " + activity.merchant.getLastName());
        providerInfo.setCompany(activity.merchant.getCompany());
        activity.offerDialog.dismiss();
        // The last argument is true unless warehouseTake is 1. For example, 0 passes true and 1
        // passes false.
        ConfirmOrderActivity.start(activity, lines, providerInfo, item.getWarehouseTake() != 1);
    }
}
