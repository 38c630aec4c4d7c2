/*
 * Shows one quote's detail, loaded by the quote ID taken from the launching intent, and for a
 * received quote lets the user mark it as wanted. initView reads the extras, wires the views and
 * hands this activity to OfferPriceDetailCallback for the detail request. access$4100 lets code
 * holding only the activity pass a loaded detail into bindDetail, which stores it in
 * offerPriceDetail for later clicks and for onDestroy. The want button posts status 1 through
 * OrderButtonListener. When the screen finishes, sourceType decides which list, if any, opens
 * next.
 */
package com.galmetra.apartsman.biz.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.OfferPriceDetailMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import api.ProductApi2;
import app.net2.ApiFactory;
import app.catalog.AlertUtils;
import app.catalog.OrderOptionsData;

public class OfferPriceDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Type 1 marks the user's own quote and hides the want button; type 2 marks someone else's
     * quote and shows the button. The same values choose the follow-up screen in onDestroy.
     */
    public static final int TYPE_MY_OFFER = 1;
    public static final int TYPE_RECEIVED_OFFER = 2;

    private int offerType;//报价来源（1 为我的报价  2为别人的报价）
    /**
     * Stays 0 unless the screen was launched through startFromSource; only then does closing it
     * open another list.
     */
    private int sourceType;
    private int quoteId;
    private LinearLayout userInfoLayout;
    Dialog loadingDialog;
    private OfferPriceDetailMode offerPriceDetail;

    private TextView titleText;
    private TextView describeText;
    private TextView unitPriceText;
    private TextView companyText;
    private TextView sumPriceUnitText;
    private TextView freightUnitText;
    private TextView freightText;
    private TextView companyNameText;
    private EditText countEdit;
    private EditText addressEdit;
    private ImageView productImage;
    private ImageView headImage;
    private Button wantedButton;
    private TitleBar titleBar;
    private LinearLayout authorLayout;
    private LinearLayout freightLayout;
    private TextView providerNameText;
    private TextView productFreightText;

    /**
     * Static forwarder that lets code holding only the activity reference apply a loaded detail
     * through the private bindDetail.
     */
    static void access$4100(OfferPriceDetailActivity activity, OfferPriceDetailMode mode) {
        activity.bindDetail(mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offerprice_detail);
        initView();

    }

    /**
     * Leaves sourceType unset, so closing this screen opens nothing further.
     */
    public static void start(Context context, int id, int type) {
        Intent intent = new Intent(context, OfferPriceDetailActivity.class);
        intent.putExtra("quoteID", id);
        intent.putExtra("offerType", type);
        context.startActivity(intent);
    }

    /**
     * Also copies the type into sourceType, so the matching list opens when this screen closes.
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void startFromSource(Context context, int id, int type) {
        Intent intent = new Intent(context, OfferPriceDetailActivity.class);
        intent.putExtra("quoteID", id);
        intent.putExtra("offerType", type);
        intent.putExtra("sourceType", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initView() {
        // A missing offerType reads as 0, which matches neither case below, so the button keeps
        // its visibility from the layout.
        offerType = getIntent().getIntExtra("offerType", 0);
        sourceType = getIntent().getIntExtra("sourceType", 0);
        quoteId = getIntent().getIntExtra("quoteID", 0);

        titleText = (TextView) findViewById(R.id.tv_title);
        countEdit = (EditText) findViewById(R.id.et_count);
        addressEdit = (EditText) findViewById(R.id.et_address);
        describeText = (TextView) findViewById(R.id.tv_describe);
        companyText = (TextView) findViewById(R.id.tv_provider_company);
        providerNameText = (TextView) findViewById(R.id.tv_provider_name);
        unitPriceText = (TextView) findViewById(R.id.tv_unit_hint);
        freightUnitText = (TextView) findViewById(R.id.tv_unit_hint_freight);
        freightText = (TextView) findViewById(R.id.et_freight_count);
        productImage = (ImageView) findViewById(R.id.iv_img);
        headImage = (ImageView) findViewById(R.id.iv_head);
        companyNameText = (TextView) findViewById(R.id.tv_company);
        wantedButton = (Button) findViewById(R.id.btn_wanted);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        freightLayout = (LinearLayout) findViewById(R.id.layout_freight_money);
        authorLayout = (LinearLayout) findViewById(R.id.layout_author);
        providerNameText = (TextView) findViewById(R.id.tv_provider_name);
        productFreightText = (TextView) findViewById(R.id.tv_product_freight);
        userInfoLayout = (LinearLayout) findViewById(R.id.user_info);
        userInfoLayout.setOnClickListener(this);
        productImage.setOnClickListener(this);
        titleBar.setOnClickHomeListener(this);
        wantedButton.setOnClickListener(this);

        switch (offerType) {
            case TYPE_MY_OFFER:
                wantedButton.setVisibility(View.GONE);
                break;
            case TYPE_RECEIVED_OFFER:
                wantedButton.setVisibility(View.VISIBLE);
                break;
        }
        // loadDetail does not use loadingDialog, so creating the dialog afterwards works.
        // submitWanted, which shows the dialog, runs only on a click, after onCreate has finished.
        loadDetail();
        loadingDialog = LoadingDialog.create(this);
    }

    private void loadDetail() {
        ProductApi2 api2 = ApiFactory.getInstance().createApi(ProductApi2.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("quoteID", quoteId);
        api2.getQuoteDetail(map, new OfferPriceDetailCallback(this));
    }

    private void bindDetail(OfferPriceDetailMode mode) {
        // Stored even when null, so the image click and onDestroy see the null and skip their
        // work.
        offerPriceDetail = mode;
        if (mode != null) {
            TextView tv_line4 = (TextView) findViewById(R.id.line4);
            // The quote's total price goes in the count field, with its unit in the text beside
            // it.
            countEdit.setText("" + mode.getSumPrice());
            unitPriceText.setText(mode.getSumPriceUnit() + "");
            // A null country or city becomes empty so the joined address never shows "null". If
            // both are null, only the two-space separator remains.
            String strCoutry = mode.getCountry() == null ? "" : mode.getCountry();
            String strCity = mode.getCity() == null ? "" : mode.getCity();
            addressEdit.setText(strCoutry + "  " + strCity);
            titleText.setText(AlertUtils.formatCityTitle(mode.getTitleCity(), mode.getTitle()));
            // Freight type 1 shows the freight amount, its unit and the divider line4; any other
            // type hides the freight layout and line4.
            if (mode.getFreightType() == 1) {
                freightLayout.setVisibility(View.VISIBLE);
                tv_line4.setVisibility(View.VISIBLE);
                freightText.setText(mode.getFreight() + "");
                freightUnitText.setText(mode.getFreightUnit() + "");
            } else {
                freightLayout.setVisibility(View.GONE);
                tv_line4.setVisibility(View.GONE);
            }
            // Looks up the label for the freight type in the map from OrderOptionsData, keyed by
            // the boxed type value.
            String strFreightType = (String) OrderOptionsData.getFreightTypes(this).get(Integer.valueOf(mode.getFreightType()));
            productFreightText.setText(strFreightType + "");
            describeText.setText(mode.getDescribeorremark() + "");

            // A null or whitespace-only URL hides the image view, so the image cannot be tapped.
            if (mode.getImgUrl() == null || mode.getImgUrl().trim().equals("")) {
                productImage.setVisibility(View.GONE);
            } else {
                productImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mode.getImgUrl(), productImage, MyApplication.getImageOptions(), MyApplication.getImageLoadingListener());
            }
            ImageLoader.getInstance().displayImage(mode.getHeadUrl(), headImage, MyApplication.getAvatarOptions(), MyApplication.getImageLoadingListener());
            companyNameText.setText(mode.getCompany() + "");
            if (mode.getEnterprise() == 2) {
                authorLayout.setVisibility(View.VISIBLE);
            } else {
                authorLayout.setVisibility(View.GONE);
            }
            providerNameText.setText(mode.getUserCountry());
            // Status 1 is the value submitWanted sends, so a quote already marked as wanted gets a
            // disabled button.
            if (mode.getStatus() == 1) {
                disableWantedButton();

            } else {
                wantedButton.setClickable(true);
            }


        }
    }

    /**
     * Turns off clicks and swaps in the disabled background. It is package-visible rather than
     * private.
     */
    final void disableWantedButton() {
        wantedButton.setClickable(false);
        wantedButton.setBackgroundResource(R.drawable.shape_corner_send_code_disable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_home://左上角返回
                finish();
                break;
            case R.id.iv_img://图片
                // Opens the image viewer with a one-element list starting at index 0. This happens
                // only once a detail with a non-null image URL has loaded.
                if (offerPriceDetail != null && offerPriceDetail.getImgUrl() != null) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(offerPriceDetail.getImgUrl());
                    ImageActivity.start(this, list, 0);
                }
                break;
            case R.id.btn_wanted://我想要
                submitWanted();
                break;
        }
    }

    /**
     * Asks for status 1 on this quote. Nothing here hides the loading dialog; the response goes to
     * OrderButtonListener, which receives the activity.
     */
    private void submitWanted() {
        MobclickAgent.onEvent(this, "click_i_want");
        loadingDialog.show();
        ProductApi2 api2 = ApiFactory.getInstance().createApi(ProductApi2.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("quoteID", quoteId);
        map.put("status", 1);
        api2.updateQuoteStatus(map, new OrderButtonListener(this));
    }

    final void showSuccessDialog() {
        // Uses a translucent theme with no title bar. The OK button's listener receives both the
        // activity and the dialog.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_offer_price_success);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new SuccessDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Opening the follow-up screen happens before super.onDestroy, and only when the screen
        // closes, not when it is recreated. Type 1 reopens my quote list. Type 2 opens the
        // procurement's quote list, but only if the detail has loaded with a non-zero procurement ID.
        switch (isFinishing() ? sourceType : 0) {
            // start passes no procurementID, so the reopened list sends procurementID 0 in its
            // query.
            case TYPE_MY_OFFER:
                MyOfferPriceActivity.start(this);
                break;
            case TYPE_RECEIVED_OFFER:
                if (offerPriceDetail != null && offerPriceDetail.getProcureMentID() != 0) {
                    SingleOfferPriceListActivity.start(this, offerPriceDetail.getProcureMentID(), offerPriceDetail.getTitleCity(), offerPriceDetail.getTitle());
                }
                break;
        }
        super.onDestroy();
    }
}
