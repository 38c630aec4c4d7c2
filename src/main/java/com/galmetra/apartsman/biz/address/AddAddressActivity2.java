/*
 * Form for picking a warehouse and entering a contact name and phone, started for result with the
 * order's item list. The warehouse comes from SelectAddressActivity2 with request code 1000. A
 * reply with result code 113 stores that warehouse, shows its address, and at once posts it with
 * itemList through OrderApi.saveWarehouse to a WarehouseCallback holding this activity. The OK
 * button validates the form first. Then, if orderInfo is set, it returns warehouse, name, phone
 * and orderInfo under result code 113; otherwise it clears isNewOrder and submits the warehouse
 * again.
 */
package com.galmetra.apartsman.biz.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.AddressMode;
import com.galmetra.apartsman.model.ItemList;
import com.galmetra.apartsman.model.OrderInfo;
import com.galmetra.apartsman.model.WareHouseMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import api.OrderApi;
import network.ApiManager;
import util.CommonUtils;

/**
 * 添加仓库地址
 */
public class AddAddressActivity2 extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private Button okButton;
    private LinearLayout warehouseLayout;
    private EditText nameEdit;
    private EditText phoneEdit;
    private WareHouseMode warehouse;
    private TextView warehouseText;
    Dialog loadingDialog = null;
    private ArrayList<ItemList> itemList;
    OrderInfo orderInfo = null; // 订单信息
    boolean isNewOrder = true;

    /**
     * Sends the item list as a Serializable extra under "itemList", which initViews reads back;
     * request code 1000 routes the reply to the caller's onActivityResult.
     */
    public static void start(Activity activity, ArrayList<ItemList> itemList) {
        Intent starter = new Intent(activity, AddAddressActivity2.class);
        starter.putExtra("itemList", itemList);
        activity.startActivityForResult(starter, 1000);
    }

    /**
     * Uses plain startActivity, so this path gets no result back.
     */
    public static void startEdit(Activity activity, AddressMode address, int type) {
        Intent starter = new Intent(activity, AddAddressActivity2.class);
        starter.putExtra("data", address);
        starter.putExtra("cityid", type);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address2);
        initViews();
    }

    public void initViews() {
        // The unchecked cast gives null when the activity was not started with an "itemList"
        // extra.
        itemList = (ArrayList<ItemList>) getIntent().getSerializableExtra("itemList");
        warehouseLayout = (LinearLayout) findViewById(R.id.layout_ware_house);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        okButton = (Button) findViewById(R.id.btn_OK);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        warehouseText = (TextView) findViewById(R.id.tv_ware_house);

        warehouseLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The home listener reports the title_bar_home id, which onClick matches to close the
        // screen.
        titleBar.setOnClickHomeListener(this);

        initListeners();
    }

    private void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.layout_ware_house:
                SelectAddressActivity2.start(this, 1);
                break;
            case R.id.btn_OK:
                if (validateInput()) {//非空校验
                    if (orderInfo != null) {// 已有订单信息，直接返回结果
                        returnResult();
                    } else {// 尚无订单信息，先提交仓库
                        // Cleared before the request, so it is already false by the time
                        // WarehouseCallback runs.
                        isNewOrder = false;
                        submitWarehouse();
                    }
                }
                break;
        }
    }

    /**
     * Replies with code 113 and four extras: "WareHouseMode", "name", "phone" and "orderInfo". The
     * text fields are read at this moment, not when they were validated.
     */
    final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("WareHouseMode", warehouse);
        intent.putExtra("name", nameEdit.getText().toString());
        intent.putExtra("phone", phoneEdit.getText().toString());
        intent.putExtra("orderInfo", orderInfo);
        setResult(113, intent);
        finish();
    }


    /**
     * Checks in a fixed order and reports only the first failure. A missing warehouse fails with
     * no toast, while a name or phone that is empty or only spaces, for example "  ", shows its
     * own toast.
     */
    private boolean validateInput() {
        if (warehouse == null) {
            return false;
        } else if (TextUtils.isEmpty(nameEdit.getText().toString()) || nameEdit.getText().toString().trim().equals("")) {
            CommonUtils.showToast(getApplicationContext(), getString(R.string.alter_name_null));
            return false;
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString()) || phoneEdit.getText().toString().trim().equals("")) {
            CommonUtils.showToast(getApplicationContext(), getString(R.string.alter_phone_null));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so the request code is ignored; any code other than
        // 113, such as the picker's 115 for going back, changes nothing.
        switch (resultCode) {
            case 113: // 接收选择的仓库
                // A reply without a warehouse clears the text but keeps any warehouse picked
                // before.
                if (data == null || data.getSerializableExtra("WareHouseMode") == null) {
                    warehouseText.setText("");
                } else if (data.getSerializableExtra("WareHouseMode") != null) {
                    warehouse = (WareHouseMode) data.getSerializableExtra("WareHouseMode");
                    warehouseText.setVisibility(View.VISIBLE);
                    warehouseText.setText(warehouse.getWarehouseAddress());
                    submitWarehouse();
                }
                break;
        }
    }

    /**
     * On the first call the dialog is only created; show() is called only when it already existed.
     * The map sends the warehouse id under "warehouseID" and the item list under "itemList".
     */
    private void submitWarehouse() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        } else {
            loadingDialog.show();
        }
        OrderApi orderApi = ApiManager.getInstance().create(OrderApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("warehouseID", warehouse.getWarehouseID());
        map.put("itemList", itemList);
        orderApi.saveWarehouse(map, new WarehouseCallback(this));
    }
}
