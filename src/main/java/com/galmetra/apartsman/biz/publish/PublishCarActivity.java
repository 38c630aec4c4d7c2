/*
 * Specializes the shared publish screen for listing car items. It swaps in its own layout, adds a
 * brand picker and a part-sort picker, and applies its own input checks before submitting. Callers
 * enter through one of two static starters that put the category and, for an edit, the product id
 * into the intent. Taps route through onClick, where the publish button runs validateInput and
 * then either updates an existing product or uploads images first, guarded by the inherited
 * submitting flag. Picker results return through onActivityResult, which writes the brand, series,
 * model and category ids into inherited fields.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.biz.register.ChooseCountryActivity;
import com.galmetra.apartsman.model.SortSecondLevel;

public class PublishCarActivity extends PublishActivity {

    private RelativeLayout carSortLayout;
    private TextView sortHintText;
    private TextView brandHintText;
    private LinearLayout priceLayout;
    /**
     * Set in initViews to the same view as the inherited tvPrice, so validateInput reads the price
     * text the parent manages.
     */
    private TextView priceText;

    /**
     * Opens an empty form; the level travels as the catgLevel1 extra.
     */
    public static void startWithCatgLevel(Activity context, int level) {
        Intent intent = new Intent(context, PublishCarActivity.class);
        intent.putExtra("catgLevel1", level);
        context.startActivity(intent);
    }

    /**
     * Opens the form for a stored product. The type extra is always 1, while the caller's type
     * argument is stored under productStatus.
     */
    public static void startForProduct(Context context, int productId, int type,int catgLevel1) {
        Intent intent = new Intent(context, PublishCarActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("catgLevel1", catgLevel1);
        intent.putExtra("type", 1);
        intent.putExtra("productStatus", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_publish_bad_car;
    }

    @Override
    protected void initViews() {
        // Runs first so inherited views such as tvPrice are already bound when priceText copies
        // that reference below.
        super.initViews();
        hostActivity = this;
        carSortLayout = (RelativeLayout) findViewById(R.id.layout_car_sort);
        priceLayout = (LinearLayout) findViewById(R.id.layout_price);
        priceLayout.setOnClickListener(this);
        priceText = tvPrice;
        sortHintText = (TextView) findViewById(R.id.tv_sort_hint);
        carSortLayout.setVisibility(View.VISIBLE);
        brandHintText = (TextView) findViewById(R.id.tv_sort_car_hint_content);
        brandHintText.setOnClickListener(this);
        sortHintText.setText(R.string.car_type);
        // The generic car-type row is hidden; brand selection goes through brandHintText instead.
        findViewById(R.id.layot_car_type).setVisibility(View.GONE);
    }

    @Override
    protected void applyStatusColor() {
    }

    @Override
    public void onClick(View v) {
        // The numbers 102 and 103 passed to the pickers below reappear in onActivityResult. That
        // method compares them with resultCode rather than requestCode, so those pickers must
        // return them as their result code.
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.tv_address:
                if (AlertUtils.isDomestic(this))
                    ChooseCountryActivity.startWithDefaultCountry(this, true);
                else
                    ChooseCountryActivity.start(this, 1, 0, true);
                break;
            case R.id.tv_pay_type:
                showPayTypeDialog();
                break;
            case R.id.btn_publish:
                // A tap while a submit is in flight only reshows the loading dialog, so one
                // request runs at a time. A productId of 0 means a new listing, whose images are
                // uploaded first.
                if (validateInput())
                    if (submitting) {
                        loadingDialog.show();
                    } else {
                        submitting = true;
                        if (productId != 0)
                            updateExistingProduct();
                        else
                            uploadAllImages();
                    }
                break;
            case R.id.tv_deliver_money:
                showChoiceDialog(1, new String[]{getString(R.string.map_pay_deliver_provider),
                        getString(R.string.map_pay_deliver_real)});
                break;
            case R.id.tv_describe:
                ProductDescriptionActivity.start(this, etDescribe.getText().toString());
                break;
            case R.id.layout_add:
                showImageSourceDialog();
                break;
            case R.id.tv_sort_hint_content:
                ThirdLevelActivity.start(this, 103, null);
                break;
            case R.id.et_price:
                // Without cached exchange rates, this tap starts loadMoneyRates instead of opening
                // the price dialog.
                if (moneyRates != null && moneyRates.size() > 0)
                    showPriceDialog();
                else{
                    loadMoneyRates();
                }
                break;
            case R.id.tv_sort_car_hint_content:
                CarBrandFirstLevelActivity.start(this, 102);
                break;
        }
    }

    @Override
    protected void fillProductData() {
        // The brand label is set before the parent fills the rest. The concatenation with "" turns
        // a null title into the text "null" rather than throwing.
        brandHintText.setText(editProduct.getBrandIDTitle() + "");
        super.fillProductData();
    }

    @Override
    protected boolean validateInput() {
        // The title limit depends on locale: 50 characters when AppUtils reports Chinese,
        // otherwise 100.
        int maxLength;
        if (AppUtils.isChinese(this))
            maxLength = 50;
        else
            maxLength = 100;
        String title = etTitle.getText().toString().trim();
        try {
            stock = Integer.parseInt(etCount.getText().toString().trim());
        } catch (Exception e) {
            stock = 0;
        }
        try {
            price = Double.parseDouble(priceText.getText().toString().trim());
        } catch (Exception e) {
            price = 0;
        }
        // The counts are parsed again into locals that stay 0 on bad input, which the count-range
        // check below then rejects.
        int amount = 0;
        int minCount = 0;
        try {
            amount = Integer.parseInt(etCount.getText().toString().trim());
        } catch (Exception e) {
        }
        try {
            // etCountMin is parsed without trimming, so text such as " 5" throws and leaves
            // minCount at 0.
            minCount = Integer.parseInt(etCountMin.getText().toString());
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(etTitle.getText()) || etTitle.getText().toString().trim().equals("")) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_title_null));
        } else if (title.length() > maxLength) {
            AppUtils.showToast(getApplicationContext(),
                    getString(R.string.publish_title_too_more) + maxLength);
        } else if (TextUtils.isEmpty(tvSortHint.getText())
                || tvSortHint.getText().toString().trim().equals("")) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_car_sort_null));
        } else if ((areaCode == null || areaCode.equals("")) && (countryId <= 0 || cityId <= 0)
                ) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_address_null));
        } else {
            AppUtils.log("\u6d4b\u8bd5\u53d1\u5e03\u8d27\u6e90\u6240\u5728\u5730",
                    "locationAreaId" + areaCode + "countryID" + countryId + "provinceID" + cityId);
            if (TextUtils.isEmpty(etCountMin.getText().toString().trim()) || etCountMin.getText().toString().trim().equals("")) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.alter_moq_null));
            } else {
                // a non-positive minimum order only warns, the remaining checks still run
                if (minCount <= 0) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.alter_moq_0));
                }
                if (TextUtils.isEmpty(priceText.getText()) || priceText.getText().toString().trim().equals("")) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.publish_price_null));
                } else if (price <= 0) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.publish_price_0));
                } else if (TextUtils.isEmpty(etCount.getText()) || etCount.getText().toString().trim().equals("")) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.publish_count_null));
                } else if (TextUtils.isEmpty(etDescribe.getText()) || etDescribe.getText().toString().trim().equals("")) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.publish_description_null));

                } else if (amount == 0 || minCount == 0 || minCount > amount ||
                        amount >= 99999) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.count_min_hint));
                } else if (etCount.getText().toString().charAt(0) == '0'
                        || etCountMin.getText().toString().charAt(0) == '0') {
                    AppUtils.showToast(this, getString(R.string.number_hint_null));
                } else if (TextUtils.isEmpty(tvPayType.getText().toString().trim()) && !freightTypeSet) {
                    AppUtils.showToast(this, getString(R.string.freight_type_hint));
                } else if (bitmaps.size() < 1) {
                    AppUtils.showToast(this, getString(R.string.provider_img));
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Brand picker result: the brand comes from the "first" extra and the model from the
        // "third" extra. The series id is the model's parent category id. Only the brand name is
        // shown, in Chinese or English depending on locale.
        if (resultCode == 102) {
            if (data != null) {
                SortSecondLevel brand = (SortSecondLevel) data.getSerializableExtra("first");
                SortSecondLevel model = (SortSecondLevel) data.getSerializableExtra("third");
                brandId = brand.getCategoryID();
                seriesId = model.getParentCatgId();
                modelsId = model.getCategoryID();
                if (AppUtils.isChinese(this)) {
                    brandHintText.setText("" + brand.getCatgNameCN());
                } else {
                    brandHintText.setText("" + brand.getCatgNameEN());
                }
            }
        }
        // Part-sort result: the chosen category becomes both catgLevel2 and catgTailId. If it has
        // a unit, that unit labels both quantity fields and is stored in amountUnit. Otherwise the
        // labels are cleared, but amountUnit keeps its earlier value.
        if (resultCode == 103) {
            if (data != null) {
                SortSecondLevel carPart = (SortSecondLevel) data.getSerializableExtra("third");
                catgLevel2 = carPart.getCategoryID();
                catgTailId = catgLevel2;
                if (AppUtils.isChinese(this)) {
                    tvSortHint.setText("" + carPart.getCatgNameCN());
                } else {
                    tvSortHint.setText("" + carPart.getCatgNameEN());
                }
                if (carPart.getUnit()!=null){
                    amountUnit = carPart.getUnit();
                    tvAmountUnit.setText("("+carPart.getUnit()+")");
                    tvMoqUnit.setText("("+carPart.getUnit()+")");
                }
                else {
                    tvAmountUnit.setText("");
                    tvMoqUnit.setText("");
                }
            }
        }
    }


}
