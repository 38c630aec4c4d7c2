/*
 * Opens a screen for one VIN, sends it to the server and lets VinSearchCallback fill the text view
 * with the reply. start puts the VIN in the "vin" extra, and onCreate reads it back, shows it as
 * the title, shows a loading dialog and fires the request. The callback dismisses that dialog on
 * either outcome. The title bar's home button closes the screen through onClick.
 */
package com.galmetra.apartsman.biz.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import api.ProductApi;
import app.net2.ApiFactory;

import java.util.HashMap;

/**
 * Looks a VIN up (vinSearch/get) and shows what the server knows about the vehicle, one
 * "name: value" line per field.
 */
public class SearchVINActivity extends BaseActivity implements View.OnClickListener {
    TextView resultText;
    /**
     * Package-private so VinSearchCallback can dismiss it; it is created and shown in onCreate
     * before the request is sent.
     */
    Dialog loadingDialog;

    public static void start(Activity activity, String vin) {
        Intent intent = new Intent(activity, SearchVINActivity.class);
        intent.putExtra("vin", vin);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_vin);
        String vin = getIntent().getStringExtra("vin");
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleText(vin);
        titleBar.setOnClickHomeListener(this);
        resultText = (TextView) findViewById(R.id.tv_content);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("vin", vin);
        ApiFactory.getInstance().createApi(ProductApi.class)
                .updateProductStatus(params, new VinSearchCallback(this));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
