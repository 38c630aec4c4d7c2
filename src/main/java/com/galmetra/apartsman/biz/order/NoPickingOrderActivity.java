/*
 * Shows a delivery-order screen with address, name and phone fields and requests its data from
 * ProductApi. onCreate sets the layout from getLayoutId and binds the views. loadPayStatus then
 * reads the order that start put under "mode" and sends its status as paystatus along with its ID.
 * PayStatusCallback receives the response together with a loading dialog.
 */
package com.galmetra.apartsman.biz.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import api.ProductApi;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.DeliveryOrderMode;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import app.net2.ApiFactory;

import java.util.HashMap;

public class NoPickingOrderActivity extends BaseActivity implements View.OnClickListener {

    protected TitleBar titleBar;

    protected TextView addressText;
    protected TextView nameText;
    protected TextView phoneText;

    protected GetOrderListMode order;
    protected DeliveryOrderMode deliveryOrder = null;

    /**
     * The order goes in as a Serializable extra under "mode", the key loadPayStatus reads back.
     */
    public static void start(Context context, GetOrderListMode order) {
        Intent intent = new Intent(context, NoPickingOrderActivity.class);
        intent.putExtra("mode", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        initViews();
        // initViews runs first, so the text views are bound before the request is made.
        loadPayStatus();
    }

    protected void initViews() {
        addressText = (TextView) findViewById(R.id.tv_address);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        // Home-button taps arrive in onClick, which finishes the activity.
        titleBar.setOnClickHomeListener(this);
    }

    protected void onHomeClick() {
    }

    protected int getLayoutId() {
        return R.layout.activity_picking_order_no_tail;
    }

    protected void loadPayStatus() {
        order = (GetOrderListMode) getIntent().getSerializableExtra("mode");
        // Without an order extra, no request is sent.
        if (order != null) {
            // The dialog is created here and passed to PayStatusCallback rather than shown in this
            // method.
            final LoadingDialog dialog = LoadingDialog.create(this);
            ProductApi productApi = ApiFactory.getInstance().createApi(ProductApi.class);
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("paystatus", order.getOrderStatus());
            maps.put("orderID", order.getOrderID());
            productApi.getDeliveryOrder(maps
                    , new PayStatusCallback(this, dialog));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
        }
    }


}
