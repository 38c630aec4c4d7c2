package com.galmetra.apartsman.biz.order;

import android.content.Context;
import android.view.View;

import com.galmetra.apartsman.model.GetOrderListMode;

import api.OrderApi;
import app.net2.ApiFactory;
import response.JsonResponseHandler;

import java.util.HashMap;

/**
 * The action button of one order, in the order list and on the status tab. With a proof type (1
 * first payment, 3 tail payment) it opens the payment proof screen. With a callback it sends this
 * side's next step as an order operation (seller: goods sent, operate 2; buyer: goods received,
 * operate 4) and hands the reply to the callback. Otherwise it opens the message screen about the
 * order. The row position the list passes is not needed, since the order comes with it.
 */
class OrderActionListener implements View.OnClickListener {
    final Context context;
    final int loginType;
    final GetOrderListMode order;
    int proofType;
    JsonResponseHandler<Object> callback;

    OrderActionListener(Context context, int position, int loginType, int proofType, GetOrderListMode order) {
        this(context, loginType, order);
        this.proofType = proofType;
    }

    OrderActionListener(Context context, int position, int loginType, GetOrderListMode order) {
        this(context, loginType, order);
    }

    OrderActionListener(Context context, int loginType, GetOrderListMode order) {
        this.context = context;
        this.loginType = loginType;
        this.order = order;
    }

    OrderActionListener(Context context, int loginType, GetOrderListMode order, JsonResponseHandler<Object> callback) {
        this(context, loginType, order);
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (proofType != 0) {
            SendProofPayActivity.start(context, order.getOrderID(), order.getMerchantID(), proofType, order);
        } else if (callback != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderID", order.getOrderID());
            params.put("operate", loginType == 2 ? 2 : 4);
            ApiFactory.getInstance().createApi(OrderApi.class).confirmReceipt(params, callback);
        } else {
            ContactESQActivity.start(context, order);
        }
    }

}
