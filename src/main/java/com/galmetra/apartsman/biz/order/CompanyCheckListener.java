/*
 * Reads the company tick box and makes both selection lists of ShoppingCartActivity match it for
 * every row of the company's item adapter, then redraws the company list.
 */
package com.galmetra.apartsman.biz.order;

import android.view.View;
import android.widget.CheckBox;

import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartMode;

import java.util.ArrayList;

/**
 * Selects or clears every line of one company, the same way a single line's tick does.
 */
class CompanyCheckListener implements View.OnClickListener {
    final ShoppingCartActivity.CartCompanyAdapter adapter;
    final ShoppingCartMode company;
    final ShoppingCartActivity.CartItemAdapter itemAdapter;

    CompanyCheckListener(ShoppingCartActivity.CartCompanyAdapter adapter, ShoppingCartMode company, ShoppingCartActivity.CartItemAdapter itemAdapter) {
        this.adapter = adapter;
        this.company = company;
        this.itemAdapter = itemAdapter;
    }

    @Override
    public void onClick(View v) {
        ShoppingCartActivity activity = (ShoppingCartActivity) adapter.context;
        // Keyed by the first cart line's item ID, as in BuyClickListener; the list must already
        // exist in selectedIdsByCompany.
        ArrayList<String> itemIds = activity.selectedIdsByCompany.get(company.getCartlist().get(0).getItemID());
        boolean checked = ((CheckBox) v).isChecked();
        for (ShoppingCartInMode product : itemAdapter.items) {
            // Removing before adding keeps each ID at most once, so ticking a company whose line
            // is already selected still leaves a single entry for that line.
            activity.selectedIds.remove(product.getShoppingCartID() + "");
            itemIds.remove(product.getItemID() + "");
            if (checked) {
                activity.selectedIds.add(product.getShoppingCartID() + "");
                itemIds.add(product.getItemID() + "");
            }
        }
        activity.companyAdapter.notifyDataSetChanged();
    }

}
