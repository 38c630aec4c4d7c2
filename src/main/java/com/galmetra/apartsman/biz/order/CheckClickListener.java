package com.galmetra.apartsman.biz.order;

import android.view.View;
import android.widget.CheckBox;

import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;

import java.util.ArrayList;

/**
 * Selects or clears one cart line: its cart ID in selectedIds (delete, row tick) and its item ID
 * in the company's list (totals, company tick, buy).
 */
class CheckClickListener implements View.OnClickListener {
    final ShoppingCartActivity.CartItemAdapter adapter;
    final ShoppingCartInMode product;

    CheckClickListener(ShoppingCartActivity.CartItemAdapter adapter, ShoppingCartInMode product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        ShoppingCartActivity activity = (ShoppingCartActivity) adapter.context;
        ArrayList<String> itemIds = activity.selectedIdsByCompany.get(adapter.items.get(0).getItemID());
        activity.selectedIds.remove(product.getShoppingCartID() + "");
        itemIds.remove(product.getItemID() + "");
        if (((CheckBox) v).isChecked()) {
            activity.selectedIds.add(product.getShoppingCartID() + "");
            itemIds.add(product.getItemID() + "");
        }
        activity.companyAdapter.notifyDataSetChanged();
    }

}
