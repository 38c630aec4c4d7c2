/*
 * Shows the activity_buy_offer_price layout and nothing more: start launches it with no extras,
 * and onCreate only sets the content view, attaching no listeners or data.
 */
package com.galmetra.apartsman.biz.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;

public class BuyOfferPriceActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BuyOfferPriceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_offer_price);

    }
}
