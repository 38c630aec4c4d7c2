package com.galmetra.apartsman.biz.order;

import android.view.View;

import com.galmetra.apartsman.model.PriceAndCount;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;

/**
 * Raises the line's quantity by one and redraws the cart so the count and the company total
 * follow.
 */
class AddClickListener implements View.OnClickListener {
    final ShoppingCartActivity.CartItemAdapter adapter;
    final PriceAndCount priceAndCount;
    final ShoppingCartInMode product;

    AddClickListener(ShoppingCartActivity.CartItemAdapter adapter, PriceAndCount priceAndCount, ShoppingCartInMode product) {
        this.adapter = adapter;
        this.priceAndCount = priceAndCount;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        priceAndCount.count++;
        ((ShoppingCartActivity) adapter.context).companyAdapter.notifyDataSetChanged();
    }

}
