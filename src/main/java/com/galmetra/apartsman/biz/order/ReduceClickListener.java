package com.galmetra.apartsman.biz.order;

import android.view.View;

import com.galmetra.apartsman.model.PriceAndCount;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;

/**
 * Lowers the line's quantity by one, down to 1, and redraws the cart so the count and the
 * company total follow.
 */
class ReduceClickListener implements View.OnClickListener {
    final ShoppingCartActivity.CartItemAdapter adapter;
    final PriceAndCount priceAndCount;
    final ShoppingCartInMode product;

    ReduceClickListener(ShoppingCartActivity.CartItemAdapter adapter, PriceAndCount priceAndCount, ShoppingCartInMode product) {
        this.adapter = adapter;
        this.priceAndCount = priceAndCount;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (priceAndCount.count > 1) {
            priceAndCount.count--;
            ((ShoppingCartActivity) adapter.context).companyAdapter.notifyDataSetChanged();
        }
    }

}
