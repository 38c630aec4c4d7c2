/*
 * Opens ProductDetailActivity for the tapped line of one company's cart. It uses the adapter's
 * context and the item ID at the tapped position in that company's cart list.
 */
package com.galmetra.apartsman.biz.order;

import android.view.View;
import android.widget.AdapterView;

import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartMode;

/**
 * A tap on a cart line opens its product.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ShoppingCartActivity.CartCompanyAdapter adapter;
    final ShoppingCartMode company;

    ProductItemClickListener(ShoppingCartActivity.CartCompanyAdapter adapter, ShoppingCartMode company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getCartlist directly, so the rows must follow the cart list's order
        // with no extra rows in front.
        ProductDetailActivity.start(adapter.context, company.getCartlist().get(position).getItemID());
    }

}
