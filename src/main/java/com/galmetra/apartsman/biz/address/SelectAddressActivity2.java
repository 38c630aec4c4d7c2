/*
 * Warehouse picker, started for result, that fetches the warehouse list on creation through
 * BuyApi.getWarehouses. A WarehouseListCallback gets this activity and a loading dialog. Submit
 * loads the list again if nothing has arrived yet. If the list has arrived and the checkbox is
 * ticked, it returns the first warehouse under result code 113; otherwise it shows a toast asking
 * the user to select one. Tapping the title bar replies with result code 115 and closes the
 * screen. When the app language is not Chinese, the checkbox gets a different background.
 */
package com.galmetra.apartsman.biz.address;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.WareHouseMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import api.BuyApi;
import manager.OrderTipsManager;
import network.ApiManager;
import util.CommonUtils;

/**
 * 选择仓库地址
 */
public class SelectAddressActivity2 extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private Button submitButton;
    private CheckBox chbAddAddress;
    private int type;
    /**
     * 仓库
     */
    ArrayList<WareHouseMode> warehouses;
    private boolean pendingSubmit = false;

    /**
     * Request code 1000 sends the reply to the caller's onActivityResult, where
     * AddAddressActivity2 reads result code 113.
     */
    public static void start(Activity activity, int type) {
        Intent starter = new Intent(activity, SelectAddressActivity2.class);
        starter.putExtra("type", type);
        activity.startActivityForResult(starter, 1000);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        initViews();
        loadWarehouses();
        // Runs after initViews, because chbAddAddress must already be found.
        if (!OrderTipsManager.getInstance().isChineseLanguage()) {
            chbAddAddress.setBackgroundResource(R.drawable.bottom_delivery_address_en);
        }
    }

    private void loadWarehouses() {
        // Each call makes a new dialog and hands it to the callback together with this activity.
        LoadingDialog loadingDialog = LoadingDialog.create(this);
        ApiManager.getInstance().create(BuyApi.class).getWarehouses(new HashMap<String, Object>(), new WarehouseListCallback(this, loadingDialog));
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        submitButton = (Button) findViewById(R.id.btn_submit);
        chbAddAddress = (CheckBox) findViewById(R.id.btn_add_address);
        submitButton.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        chbAddAddress.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar:
                setResult(115);
                finish();
                break;
            case R.id.btn_submit:
                // A null or empty list means no warehouses have arrived yet, so a tap here asks
                // for them again.
                if (warehouses==null || warehouses.size()==0) {
                    loadWarehouses();
                } else if (chbAddAddress.isChecked()) {
                    Intent intent = new Intent();
                    // Only the first warehouse in the list is ever returned, under the
                    // "WareHouseMode" key that AddAddressActivity2 reads.
                    intent.putExtra("WareHouseMode", warehouses.get(0));
                    setResult(113, intent);
                    finish();
                } else {
                    CommonUtils.showToast(this, getString(R.string.alter_select_address));
                }
                break;
            case R.id.btn_add_address:
                if (chbAddAddress.isChecked()) {
                    chbAddAddress.setChecked(true);
                } else {
                    chbAddAddress.setChecked(false);
                }
                break;
        }
    }

}
