/*
 * Order detail screen with a balance-due section, built on NoPickingOrderActivity through its
 * getLayoutId, initViews and onHomeClick hooks. initViews adds the balance text, the bank text and
 * the pay-balance button. onHomeClick fills them from the inherited order and deliveryOrder
 * fields. The button opens SendProofPayActivity with mode 3, and a result code of 114 closes this
 * screen.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.GetOrderListMode;

import app.catalog.AppUtils;

import java.math.BigDecimal;

public class PickingOrderActivity extends NoPickingOrderActivity {

    protected TextView tailMoneyText, bankNumberText;
    protected Button payTailButton;

    /**
     * Both starters put the order under the key "mode"; startForResult uses request code 1000.
     */
    public static void start(Context from, GetOrderListMode order) {

        Intent i = new Intent(from, PickingOrderActivity.class);
        i.putExtra("mode", order);
        from.startActivity(i);
    }

    public static void startForResult(Activity from, GetOrderListMode order) {
        Intent i = new Intent(from, PickingOrderActivity.class);
        i.putExtra("mode", order);
        from.startActivityForResult(i, 1000);
    }

    @Override
    protected void onHomeClick() {
        // The parent's version runs first, then the balance views are filled.
        super.onHomeClick();


        // Same pay-flag rule as the order list: 0 shows the first-send label, anything else the
        // resend label.
        if (order.getPay() == 0)
        {
            payTailButton.setText(getString(R.string.send_tail_money_proof));
        }
        else {
            payTailButton.setText(getString(R.string.re_send_tail_money_proof));
        }

        // The balance due is the order amount less the first payment.
        tailMoneyText.setText(deliveryOrder.getPriceUnit() + " " + AppUtils.formatPrice(AppUtils.parseDouble(deliveryOrder.getAmount())
                - AppUtils.parseDouble(deliveryOrder.getFirstAmount()), BigDecimal.ROUND_HALF_UP));
        // Bank name and account are joined with a space, put into the format string, then parsed
        // as HTML so the string's markup is rendered.
        bankNumberText.setText(Html.fromHtml(String.format(getString(R.string.order_balance_due_hint),
                deliveryOrder.getBank() + " " + deliveryOrder.getBankAccount())));
    }

    @Override
    protected void initViews() {
        // Parent views are bound first. This click listener routes to the onClick override below.
        super.initViews();

        tailMoneyText = (TextView) findViewById(R.id.tv_tail_money);
        bankNumberText = (TextView) findViewById(R.id.tv_bank_number);

        payTailButton = (Button) findViewById(R.id.btn_pay_tail);
        payTailButton.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain tv_tail_money, tv_bank_number and btn_pay_tail, which initViews
        // looks up.
        return R.layout.activity_picking_order_have_tail;
    }

    /**
     * Does not call the parent's onClick, so only home and the pay-balance button respond here.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.btn_pay_tail:
                SendProofPayActivity.start(this, order.getOrderID(), order.getMerchantID(), 3, order);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 114 closes this screen whatever the request code; the parent handling still
        // runs afterwards.
        if (resultCode == 114) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
