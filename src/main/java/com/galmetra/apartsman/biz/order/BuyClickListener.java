/*
 * Collects a company's ticked cart lines, gives each the quantity kept in the cart's price map,
 * and hands them with the seller details to ConfirmOrderActivity.
 */
package com.galmetra.apartsman.biz.order;

import android.view.View;

import com.galmetra.apartsman.model.OrderProviderInfo;
import com.galmetra.apartsman.model.PriceAndCount;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens the order confirmation for the selected lines of one company, each with the quantity
 * chosen in the cart. Freight mode 1 (warehouse pickup) opens it without address choice.
 */
class BuyClickListener implements View.OnClickListener {
    final ShoppingCartActivity.CartCompanyAdapter adapter;
    final ShoppingCartMode company;

    BuyClickListener(ShoppingCartActivity.CartCompanyAdapter adapter, ShoppingCartMode company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        ShoppingCartActivity activity = (ShoppingCartActivity) adapter.context;
        // The company is keyed by the item ID of its first line, the same key CompanyCheckListener
        // uses. The company needs at least one line, and both maps need an entry under that key.
        int key = company.getCartlist().get(0).getItemID();
        ArrayList<String> itemIds = activity.selectedIdsByCompany.get(key);
        HashMap<Integer, PriceAndCount> priceMap = activity.priceMapByCompany.get(key);
        ArrayList<ShoppingCartInMode> datas = new ArrayList<>();
        for (ShoppingCartInMode product : company.getCartlist()) {
            // Selected item IDs are stored as strings, so the int is turned into one before the
            // lookup.
            if (itemIds.contains(product.getItemID() + "")) {
                // Writes the cart's count into the model itself, so the confirmation screen
                // receives it.
                product.setQuantity(priceMap.get(product.getItemID()).count);
                datas.add(product);
            }
        }
        // If nothing is ticked, no screen opens.
        if (datas.size() == 0) {
            return;
        }
        OrderProviderInfo providerInfo = new OrderProviderInfo();
        providerInfo.setMerchantID(company.getUserID());
        providerInfo.setProviderName(company.getFirstName() + " " + company.getLastName());
        providerInfo.setCompany(company.getCompany());
        ConfirmOrderActivity.start(activity, datas, providerInfo, company.getFreightMode() != 1);
    }

}
