/*
 * Purchase-request variant of the publish screen that reuses PublishActivity's form and state,
 * replacing the layout, validation, submission and category handling. The category is picked
 * through FirstLevelActivity, and onActivityResult turns the returned levels into both the
 * inherited catgLevel fields and a second set with the 2 suffix. publishNewProduct sends only that
 * second set. The publish button checks login, network and validateInput, then creates a new
 * product or updates the existing one depending on productId.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.register.ChooseCountryActivity;
import com.galmetra.apartsman.model.SortSecondLevel;

import org.json.JSONObject;

import api.ProductApi2;
import app.net2.ApiFactory;
import net.PublishApi;
import app.session.AppPreferences;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;

/**
 * 用于发布和编辑求购商品的页面
 */
public class PublishBuyActivity extends PublishActivity {
    /**
     * Second copy of the category ids, filled only in onActivityResult and sent only by
     * publishNewProduct; a missing second level is closed up so the ids have no gap.
     */
    private int catgTailId2;
    private int catgLevel12, catgLevel22, catgLevel32;
    private String[] items;

    /**
     * Opens without a result, with catgLevel1 fixed at 4 and publishType typeOffer.
     */
    public static void startPublishBuy(Activity context) {
        Intent intent = new Intent(context, PublishBuyActivity.class);
        intent.putExtra("catgLevel1", 4);
        intent.putExtra("publishType", typeOffer);
        context.startActivity(intent);

    }

    /**
     * 编辑已发布的求购商品时使用
     *
     * @param context
     * @param productId     商品ID
     * @param productStatus 商品状况
     * @param type          未使用
     */
    public static void startEdit(Context context, int productId, int productStatus, int type) {
        // Passes the same extras as startPublishBuy, plus productId, "type" 2 and productStatus.
        Intent intent = new Intent(context, PublishBuyActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("catgLevel1", 4);
        intent.putExtra("type", 2);
        intent.putExtra("productStatus", productStatus);
        intent.putExtra("publishType",typeOffer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_buy;
    }

    /**
     * 将已上个界面获得的数据加载到本页面的单个输入框中
     */
    @Override
    protected void fillProductData() {
        super.fillProductData();
        // Runs after the parent has filled the shared fields, then takes expirationDate from the
        // edited product's getAddmonth.
        expirationDate = editProduct.getAddmonth();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.btn_publish:
                // A user who is not logged in is sent to login, and this screen is closed.
                if (!AppPreferences.getInstance().isLoggedIn()) {//判断是否登录
                    LoginActivity.start(this);
                    finish();
                } else {
                    if (AppUtils.isNetworkAvailable((Context) this)) {//判断网络连接
                        // Set on every publish attempt made with network available, before
                        // validation runs.
                        clickTime = System.currentTimeMillis();//记录点击时间
                        if (validateInput()) {//判断发布的数据是否为空
                            // While a submission is in progress, a further tap only shows the
                            // dialog again and sends no second request.
                            if (submitting) {
                                loadingDialog.show();
                            } else {
                                submitting = true;
                                // productId 0 means a new product. publishNewProduct is called
                                // here only when uploadPending is already true, which
                                // validateInput sets when no images were added.
                                if (productId == 0) {//判断该商品是否是第一次发布
                                    publishPending = true;//起一个标尺
                                    loadingDialog.show();
                                    if (uploadPending)
                                        publishNewProduct();//发布
                                } else {
                                    updateExistingProduct();
                                }
                            }
                        }
                    } else {
                        AppUtils.showMessage(getString(R.string.network_unavailable));
                    }
                }
                break;
            case R.id.tv_address:
                // Depending on AlertUtils, the picker opens either fixed to the default country or
                // as the general country chooser.
                if (AlertUtils.shouldUseDefaultCountry(this)) {
                    ChooseCountryActivity.startWithDefaultCountry(this, true);
                } else {
                    ChooseCountryActivity.start(this,1,0,true);
                }


                break;
            case R.id.layout_unit_hint:
                // Rates are loaded lazily: with none loaded, a tap loads them, and a later tap
                // shows the currency dialog with purpose 3.
                if (moneyRates != null && moneyRates.size() > 0) {
                    showChoiceDialog(3, currencyNames);
                } else {
                    loadMoneyRates();
                }

                break;
            case R.id.tv_describe:
                ProductDescriptionActivity.start(this, etDescribe.getText().toString());
                break;
            case R.id.layout_add:
                showImageSourceDialog();
                break;
            case R.id.tv_sort_hint_content:
                // Request code 8; FirstLevelActivity answers with result code 100, which
                // onActivityResult handles.
                FirstLevelActivity.start(this, 8);
                break;
            case R.id.tv_car_type:
                CarBrandFirstLevelActivity.start(this, 102);
                break;
        }
    }


    /**
     * 此类型的发布页面，分类和车型文字颜色固定，且不可点击
     */
    @Override
    protected void applyStatusColor() {
        tvSortHint.setTextColor(getResources().getColor(R.color.main_text_color_333333));
        tvCarType.setTextColor(getResources().getColor(R.color.main_text_color_333333));
        tvSortHint.setClickable(false);
        tvCarType.setClickable(false);
    }

    @Override
    protected void showChoiceDialog(int purpose, String[] list) {
        // AddClickListener receives the purpose and list so it can tell which choice was picked
        // from which dialog.
        DialogInterface.OnClickListener listener = new AddClickListener(this, purpose, list);
        new AlertDialog.Builder(this)
                .setItems(list, listener)
                .create()
                .show();

    }

    /**
     * 验证商品各填写项是否为空，并给定相应的提示
     *
     * @return 是否通过验证
     */
    @Override
    protected boolean validateInput() {
        boolean result = false;
        // With no images there is nothing to upload, so this lets onClick publish immediately.
        if (bitmaps.size() == 0) {//判断bitmaps里面是否有值，如果没有值，则将uploadPending定义为true
            uploadPending = true;
        }

        // Checks run in order: category, description, location. The first empty one shows a toast
        // and leaves result false.
        if (TextUtils.isEmpty(tvSortHint.getText()) || tvSortHint.getText().toString().trim().equals("")) {//判断商品类型
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_sort_null));
        } else {
            // Quantity is fixed at 1 for purchase requests once a category is present.
            stock = 1;
            if (TextUtils.isEmpty(etDescribe.getText()) || etDescribe.getText().toString().trim().equals("")) {//判断商品描述
                AppUtils.showToast(getApplicationContext(), getString(R.string.publish_description_null));
            } else {

                // Location passes if areaCode is set, or if both countryId and cityId are
                // positive. For example, a null areaCode with countryId 5 and cityId 0 fails.
                if ((this.areaCode == null || this.areaCode.equals("")) && (this.countryId <= 0 || this.cityId <= 0)) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.publish_address_null));
                } else {
                    AppUtils.log("测试发布货源所在地", "locationAreaId" + areaCode + "countryID" + countryId + "provinceID" + cityId);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 发布新的商品
     */
    @Override
    protected void publishNewProduct() {
        // Cleared so that keys from an earlier attempt do not leak into this request.
        requestParams.clear();
        PublishApi publishApi = ApiFactory.getInstance().createApi(ProductApi2.class);
        requestParams.put("userID", AppPreferences.getInstance().getUserId());
        // Sends the suffixed category set built in onActivityResult, not the inherited catgLevel
        // fields.
        requestParams.put("catgLevel1", catgLevel12);
        requestParams.put("catgLevel2", catgLevel22);
        requestParams.put("catgLevel3", catgLevel32);
        requestParams.put("catgTailID", catgTailId2);
        requestParams.put("price", price);
        requestParams.put("priceUnit", priceUnitId);
        requestParams.put("description", this.etDescribe.getText().toString());
        // Quantity is always 1, matching the stock set in validateInput.
        requestParams.put("quantity", 1);
        requestParams.put("amountUnit", amountUnit);
        requestParams.put("reommendFlag", 1);

        requestParams.put("cityID", cityId);
        requestParams.put("countryID", countryId);

        requestParams.put("brandID", brandId);
        requestParams.put("seriesID", seriesId);
        requestParams.put("modelsID", modelsId);
        requestParams.put("expirationdate", expirationDate);
        requestParams.put("areaID", areaCode);
        requestParams.put("areaName", areaTitle);
        putImageKeys();
        AppUtils.log("发布求购参数====", new JSONObject(requestParams).toString());

        // The response is handled by CheckClickListener, and the call is kept in pendingRequest.
        pendingRequest = publishApi.publishOffer(requestParams, new CheckClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code 100 forwarded by FirstLevelActivity is handled here; super runs
        // afterwards for every result.
        if (resultCode == 100) {
            if (data != null) {
                StringBuilder builder = new StringBuilder();
                int first = data.getIntExtra("first", -1);
                // The first level goes into both the inherited field and the suffixed copy.
                catgLevel1 = first;
                catgLevel12=first;
                SortSecondLevel thirdLevel = (SortSecondLevel) data.getSerializableExtra("third");
                SortSecondLevel secondLevel = (SortSecondLevel) data.getSerializableExtra("second");
                AppUtils.log("测试发布result", "first=" + first + "\n");
                if (secondLevel != null) {
                    catgLevel2 = secondLevel.getCategoryID();
                    // The inherited tail is the second-level id, and a third level below
                    // overwrites it.
                    catgTailId = catgLevel2;
                    amountUnit = secondLevel.getUnit();
                    if (tvAmountUnit != null) {
                        tvAmountUnit.setText("(" + amountUnit + ")");
                    }

                    if (AppUtils.isChinese(PublishBuyActivity.this)) {
                        builder.append(secondLevel.getCatgNameCN() + "--");
                    } else {
                        builder.append(secondLevel.getCatgNameEN() + "--");
                    }

                    AppUtils.log("测试发布result", "second=" + secondLevel.toString() + "\n");

                    catgLevel22 = secondLevel.getCategoryID();

                    // A second level with id 0 makes the tail fall back to the first level. For
                    // example, first 3 and second id 0 give tail 3.
                    catgTailId2 = catgLevel22 == 0 ? catgLevel12 : catgLevel22;
                }
                if (thirdLevel != null) {
                    catgLevel3 = thirdLevel.getCategoryID();
                    catgTailId = catgLevel3;
                    amountUnit = thirdLevel.getUnit();
                    if (tvAmountUnit != null) {
                        tvAmountUnit.setText("(" + amountUnit + ")");
                    }
                    catgLevel32 = thirdLevel.getCategoryID();

                    // With no second-level id, the third moves up a level. For example, second 0
                    // and third 12 become catgLevel22 12, catgLevel32 0 and tail 12.
                    if (catgLevel22 == 0) {
                        catgLevel22 = catgLevel32;
                        catgLevel32 = 0;
                    }
                    catgTailId2 = catgLevel32 == 0 ? catgLevel22 : catgLevel32;
                    if (AppUtils.isChinese(PublishBuyActivity.this)) {
                        builder.append(thirdLevel.getCatgNameCN());
                    } else {
                        builder.append(thirdLevel.getCatgNameEN());
                    }

                    AppUtils.log("测试发布result", "third=" + thirdLevel.toString() + "\n");
                }
                // The label reads "second--third", or "second--" alone, using Chinese or English
                // names according to the app language.
                tvSortHint.setText(builder.toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

}
