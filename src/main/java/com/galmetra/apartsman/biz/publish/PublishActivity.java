/*
 * Runs the screen where a user publishes a new product listing or edits an existing one,
 * collecting title, category, vehicle type, location, price, stock, minimum order, delivery terms
 * and up to three photos. onCreate builds the views through initViews, then either loads the
 * product from the server for editing or applies the saved delivery defaults. Photos come from the
 * camera or a picker, are shown in a grid, uploaded to object storage, and their keys are stored
 * in imageKeys. On the publish button, validateInput gates the submit. Editing re-uploads images
 * and goes through submitProduct, while a new listing goes through buildRequestParams and
 * publishNewProduct, and both share requestParams.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.register.ChooseCountryActivity;
import com.galmetra.apartsman.model.AddressMode;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.model.FreightTypeMode;
import com.galmetra.apartsman.model.LocationInfo;
import com.galmetra.apartsman.model.MoneyRateMode;
import com.galmetra.apartsman.model.PublishDefaultMode;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.model.WareHouseMode;
import com.galmetra.apartsman.model.editproduct.UpdateProReturnMode;
import com.galmetra.apartsman.utils.choseimage.ImgFileListActivity;
import com.galmetra.apartsman.utils.oss.OssManager;
import com.galmetra.apartsman.widget.GridViewForScrollView;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.OfferPriceDialog;
import com.galmetra.apartsman.widget.SwitchButton;
import com.galmetra.apartsman.widget.TitleBar;

import api.AddressApi;
import api.ProductApi;
import api.ProductApi2;
import app.net2.ApiFactory;
import service.MoneyRateApi;
import net.PublishApi;
import app.session.AppPreferences;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import app.catalog.OrderOptionsData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PublishActivity extends BaseActivity implements View.OnClickListener {
    protected TextView tvAddress;
    protected long requestTime;
    /**
     * Handle of the latest publish request. Submit, back and destroy all cancel it while it is
     * still running, so that two requests never overlap.
     */
    protected RequestHandle pendingRequest;
    protected Dialog loadingDialog;
    protected RelativeLayout layoutAddImage;
    protected int pendingIndex = 0;
    protected TitleBar titleBar;
    protected ImageAdapter imageAdapter;
    protected TextView tvMoqUnit;
    /**
     * Main-thread handler. submitProduct posts the actual network call through it, so the call
     * runs after the current event finishes.
     */
    protected Handler handler = new Handler();
    protected int catgLevel1;
    /**
     * Id of the deepest category chosen (level 3, else level 2, else level 1). It is sent as
     * catgTailID.
     */
    protected int catgTailId;
    protected int productId;
    protected int cityId;
    protected int productStatus;
    protected int countryId;
    protected int addressId;
    protected int freight;
    protected int paymentMethod;
    protected int publishType;
    protected int priceUnitId = 2;// the currency shown first (currencyNames[1])
    protected int stock;
    protected int downPayment;
    protected int warehouseTake;//是否经过仓库:'0'表示否，“1”表示是
    protected int logistics;//物流
    protected int moq = 1;//最小起订量
    protected int deliveryMethod = 1;//运费:'1'-到付, '2'-包邮
    /**
     * Deposit percentages. They share their index with downPaymentLabels and
     * selectedDownPaymentIndex, so index 2 maps to 60 and the label "60%".
     */
    protected int downPaymentRatios[] = {0, 30, 60, 100};//定金比例
    protected double costPrice;
    protected String amountUnit = "";//计量单位
    protected String description;
    protected String areaCode;
    protected String areaTitle = "";
    protected CountryMode country;
    /**
     * Currency labels for the price dialog. It stays null until the exchange rates are loaded, and
     * it is indexed by selectedCurrency.
     */
    protected String[] currencyNames = null;
    protected CountryMode city;
    protected LinearLayout layoutMoq;//起订量布局
    protected TextView lineMoqUp;//起订量上面的那条隔断线
    protected TextView tvWarehouseAddress;//仓库地址
    protected LinearLayout layoutUnitHint;
    protected TextView tvHint;
    protected double price = 0.0;//初始价格
    protected LocationInfo location = null;
    protected FreightTypeMode freightType = null;
    protected String[] downPaymentLabels;//定金描述选项
    protected PublishDefaultMode defaultMode;
    private Animation animLeftToRight;//开关动画
    private Animation animRightToLeft;//开关动画
    Dialog priceDialog;//修改价格弹窗
    protected Dialog payTypeDialog;//付款方式弹窗
    /**
     * True for a fixed price and false for inquiry mode. In inquiry mode the request sends price
     * 1.0, currency unit 2, cost price 0 and offerType 0.
     */
    private boolean isFixedPrice = true;
    int imageIndex = 0;
    /**
     * Upload keys for the three image slots, in slot order. An empty slot holds the placeholder
     * "no", which putImageKeys turns into an empty parameter.
     */
    protected ArrayList<String> imageKeys;
    /**
     * Set once a submit starts. Later taps on the publish button only show the loading dialog
     * again instead of sending a second request.
     */
    protected boolean submitting = false;
    protected int uploadIndex = 0;
    protected int uploadDone = 0;
    protected int expirationDate = 1;
    protected int seriesId = 0;
    protected int brandId = 0;
    protected int modelsId = 0;
    protected GridViewForScrollView gridImages;
    protected TextView tvSortHint;
    protected TextView tvChangeHint;
    protected TextView tvPublishTips;
    protected TextView tvPrice;
    protected TextView switchCircle;
    protected TextView tvPayType;
    protected Button btnPublish;
    protected EditText etTitle;
    protected EditText etCount;
    protected EditText etDescribe;
    protected EditText etCountMin;
    protected TextView tvCarType;
    protected TextView tvAmountUnit;
    protected TextView tvUnitHint;
    /**
     * Encoded image data waiting to be uploaded, indexed like the image slots. When editing, it is
     * pre-filled with three 8-byte arrays.
     */
    protected ArrayList<byte[]> imageBytes;
    /**
     * Camera file names in the order they were taken. The result handler uses the last entry to
     * find the photo just captured.
     */
    protected ArrayList<String> photoFiles;
    protected UpdateProReturnMode editProduct;
    /**
     * Shared parameter map. Both submit paths clear it before filling it, so values from an
     * earlier attempt never leak into a new request.
     */
    protected HashMap<String, Object> requestParams = new HashMap<>();
    protected long clickTime;
    protected boolean uploading = false;
    /**
     * Cleared in onDestroy. uploadImageBytes checks it before padding imageKeys.
     */
    protected boolean alive = true;
    /**
     * Set when the user tapped publish on a new product. Opening the add-image dialog clears it
     * again.
     */
    protected boolean publishPending = false;
    protected boolean uploadPending = false;
    /**
     * Bitmaps of the product's images as loaded for editing. submitProduct compares each slot
     * against them to tell unchanged, replaced and deleted images apart.
     */
    protected ArrayList<Bitmap> originalBitmaps;
    protected ArrayList<Bitmap> bitmaps;
    protected int catgLevel2;
    protected Activity hostActivity;
    protected LinearLayout layoutPrice;//整个报价布局
    protected int catgLevel3;
    protected TextView linePriceDown;
    protected RelativeLayout layoutTypeSwitch;
    protected ArrayList<MoneyRateMode> moneyRates;

    /**
     * Index into currencyNames of the highlighted currency in the price dialog.
     */
    int selectedCurrency = 1;
    /**
     * Index into downPaymentRatios and downPaymentLabels. The default of 3 selects 100%.
     */
    int selectedDownPaymentIndex = 3;
    public static int typePrice = 1;//固定价格
    public static int typeOffer = 2;//询价模式
    /**
     * Set when the edited product arrived with logistics settings. validateInput then accepts an
     * empty payment-type text.
     */
    protected boolean freightTypeSet = false;
    /**
     * Warehouse address that came from the product or from the defaults. Its id is copied into
     * addressId when warehouse pickup is on.
     */
    protected AddressMode warehouseAddress;
    /**
     * Warehouse the user picked in the delivery dialog, or the loaded one when editing. The dialog
     * shows its address.
     */
    protected AddressMode selectedWarehouse;
    protected ArrayList<String> imageUrls;//图片路径
    protected ArrayList<String> imagePaths;//服务器图片路径


    /**
     * Opens the screen to publish a new product under the given top-level category, in fixed-price
     * mode. productId stays 0, so onCreate takes the new-product path.
     */
    public static void startPublish(Activity activity, int catgLevel1) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("catgLevel1", catgLevel1);
        intent.putExtra("publishType", typePrice);
        activity.startActivity(intent);
    }


    /**
     * Opens the screen to edit an existing product. The extra "type" of 1 is later sent back in
     * the load and submit requests as "type". productStatus decides whether the category can still
     * be changed.
     */
    public static void startEdit(Context context, int productId, int productStatus, int catgLevel1) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("catgLevel1", catgLevel1);
        intent.putExtra("type", 1);
        intent.putExtra("productStatus", productStatus);
        intent.putExtra("publishType", typePrice);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedState) {
        // Layout and activity registration come before the network check, so finishing early still
        // leaves a registered activity for the application to track.
        super.onCreate(savedState);
        setContentView(getLayoutId());
        MyApplication.addActivity(this);
        // Without a network the screen closes at once, because both the edit load and the
        // exchange-rate load need the server.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getString(R.string.network_unavailable));
            finish();
            return;
        }
        initViews();
        // A nonzero productId means edit mode, which fetches the product. A new product instead
        // starts from the stored delivery defaults.
        if (productId != 0) {
            //编辑产品
            loadProductForEdit();
        } else {
            loadDefaultMode();
        }
    }


     protected void initViews() {
        // This has to run first. It creates the lists, the loading dialog and tvAddress, and the
        // lines below use all of them (tvAddress.setOnClickListener and bitmaps.size()).
        readIntentExtras();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        etTitle = (EditText) findViewById(R.id.et_title);
        etCount = (EditText) findViewById(R.id.et_count);
        etDescribe = (EditText) findViewById(R.id.et_describe);
        tvCarType = (TextView) findViewById(R.id.tv_car_type);
        tvMoqUnit = (TextView) findViewById(R.id.tv_moq_unit);
        tvAmountUnit = (TextView) findViewById(R.id.tv_amount_unit);
        etCountMin = (EditText) findViewById(R.id.et_count_min);
        tvUnitHint = (TextView) findViewById(R.id.tv_unit_hint);
        layoutUnitHint = (LinearLayout) findViewById(R.id.layout_unit_hint);
        btnPublish = (Button) findViewById(R.id.btn_publish);
        layoutAddImage = (RelativeLayout) findViewById(R.id.layout_add);
        tvSortHint = (TextView) findViewById(R.id.tv_sort_hint_content);
        gridImages = (GridViewForScrollView) findViewById(R.id.gridview);

        tvCarType.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        layoutAddImage.setOnClickListener(this);
        tvSortHint.setOnClickListener(this);
        titleBar.setOnClickHomeListener(this);
        imageAdapter = new ImageAdapter(this);
        gridImages.setAdapter(imageAdapter);

        bindEditTextClick(etCount);
        bindEditTextClick(etCountMin);
        setTitleByCategory(catgLevel1);
        // Runs with an empty bitmaps list on a fresh screen, which hides the grid and allows three
        // images to be chosen.
        updateImageGrid(bitmaps.size());
        onImagesChanged();
        //获取汇率
        loadMoneyRates();

        //处理询价功能
        if (publishType == typePrice) {
            animLeftToRight = AnimationUtils.loadAnimation(PublishActivity.this, R.anim.publish_switch_left_to_right);
            animRightToLeft = AnimationUtils.loadAnimation(PublishActivity.this, R.anim.publish_switch_right_to_left);
            tvPayType = (TextView) findViewById(R.id.tv_pay_type);
            switchCircle = (TextView) findViewById(R.id.tv_circle);
            tvChangeHint = (TextView) findViewById(R.id.tv_change_hint);
            tvPublishTips = (TextView) findViewById(R.id.tv_publish_tips);
            tvPrice = (TextView) findViewById(R.id.et_price);
            layoutTypeSwitch = (RelativeLayout) findViewById(R.id.layout_type_switch);
            layoutPrice = (LinearLayout) findViewById(R.id.layout_price);
            layoutMoq = (LinearLayout) findViewById(R.id.layout_moq);
            linePriceDown = (TextView) findViewById(R.id.line_price_down);
            lineMoqUp = (TextView) findViewById(R.id.line_moq_up);

            tvPayType.setOnClickListener(this);
            tvPrice.setOnClickListener(this);
            layoutTypeSwitch.setOnClickListener(this);
            layoutPrice.setOnClickListener(this);
            updateOfferTypeView();
            // The two animations move the switch knob. Their listeners receive the activity so
            // they can act when the animation ends.
            animLeftToRight.setAnimationListener(new LeftToRightAnimationListener(this));
            animRightToLeft.setAnimationListener(new PublishAnimationListener(this));
        }
    }


    /**
     * Syncs the price switch with isFixedPrice. In fixed mode the 26dp knob sits on the left and
     * the price, minimum order and their divider lines are shown. In inquiry mode the knob moves
     * right and those rows are hidden.
     */
    final void updateOfferTypeView() {
        // typeOffer never loads the switch views in initViews, so it has to return before touching
        // them.
        if (publishType == typeOffer) {
            return;
        }

        if (isFixedPrice) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dpToPx(PublishActivity.this, 26), AppUtils.dpToPx(PublishActivity.this, 26));
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            switchCircle.setLayoutParams(params);
            tvPublishTips.setText(getString(R.string.publish_hint_tips_only_price_text));
            tvChangeHint.setText(getString(R.string.publish_hint_tips_only_price));
            layoutTypeSwitch.setBackgroundResource(R.drawable.shape_corner_mine_linear);
            switchCircle.setBackgroundResource(R.mipmap.release_price_switch_only);
            layoutPrice.setVisibility(View.VISIBLE);
            layoutMoq.setVisibility(View.VISIBLE);
            linePriceDown.setVisibility(View.VISIBLE);
            lineMoqUp.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dpToPx(PublishActivity.this, 26), AppUtils.dpToPx(PublishActivity.this, 26));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            switchCircle.setLayoutParams(params);
            tvPublishTips.setText(getString(R.string.publish_hint_tips_offer_price_text));
            tvChangeHint.setText(getString(R.string.publish_hint_tips_offer_price));
            layoutTypeSwitch.setBackgroundResource(R.drawable.shape_corner_mine_linear_blue_publish);
            switchCircle.setBackgroundResource(R.mipmap.release_price_switch_offer);
            layoutPrice.setVisibility(View.GONE);
            layoutMoq.setVisibility(View.GONE);
            linePriceDown.setVisibility(View.GONE);
            lineMoqUp.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the stored delivery defaults. When they include a warehouse pickup, the warehouse list
     * is requested first instead of applying the defaults right away.
     */
    protected void loadDefaultMode() {
        defaultMode = AppPreferences.getInstance().getPublishDefaults();
        if (defaultMode.getWarehouseTake() != 0) {
            loadWarehouseList();
        } else {
            applyDefaultMode();
        }
    }


    /**
     * Stores the current warehouse, logistics, delivery method and deposit choices, so the next
     * new product starts from them.
     */
    protected void saveDefaultMode() {
        PublishDefaultMode mode = new PublishDefaultMode();
        mode.setWarehouseTake(warehouseTake);
        mode.setLogistics(logistics);
        mode.setDeliveryMethod(deliveryMethod);
        mode.setDownPayment(downPayment);
        AppPreferences.getInstance().savePublishDefaults(mode);
    }


    /**
     * Copies the stored defaults into the fields. The deposit index is derived with integer
     * division: 0→0, 30→1, 60→2, 100→3, matching downPaymentRatios.
     */
    protected void applyDefaultMode() {
        warehouseTake = defaultMode.getWarehouseTake();
        downPayment = defaultMode.getDownPayment();
        deliveryMethod = defaultMode.getDeliveryMethod();
        logistics = defaultMode.getLogistics();
        selectedDownPaymentIndex = (int) Math.ceil(downPayment / 30);
        // addressId is set only when warehouse pickup is on and a warehouse address has been
        // found. Otherwise it keeps its previous value.
        if (warehouseTake == 1 && warehouseAddress != null) {
            addressId = warehouseAddress.getAddressID();
        }
        refreshPayTypeText();
    }


    protected int getLayoutId() {
        return R.layout.layout_publish_product;
    }


    /**
     * Sends the product id and the intent's "type" to the update endpoint. EditProductCallback
     * receives the reply, and the loading dialog shown here stays up during the request.
     */
    protected void loadProductForEdit() {
        loadingDialog.show();
        ProductApi2 updateProApi = ApiFactory.getInstance().createApi(ProductApi2.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", productId);
        params.put("type", getIntent().getIntExtra("type", 0));
        updateProApi.updateProduct(params, new EditProductCallback(this));
    }


    /**
     * Fills every field from editProduct and resets originalBitmaps and imagePaths for the images
     * listed below.
     */
    protected void fillProductData() {
        originalBitmaps = new ArrayList<>();
        imagePaths = new ArrayList<String>();
        applyStatusColor();
        if (editProduct != null) {
            //加载价格模式
            isFixedPrice = editProduct.getOfferType() == 1;
            updateOfferTypeView();
            catgLevel1 = editProduct.getCatgLevel1();
            catgLevel2 = editProduct.getCatgLevel2();
            catgLevel3 = editProduct.getCatgLevel3();
            price = editProduct.getPrice();
            stock = editProduct.getStock();
            // Picks the deepest nonzero category level. For example, levels 1/12/0 give catgTailId
            // 12.
            if (catgLevel3 != 0) {
                catgTailId = catgLevel3;
            } else if (catgLevel2 != 0) {
                catgTailId = catgLevel2;
            } else {
                catgTailId = catgLevel1;
            }
            brandId = editProduct.getBrandID();
            seriesId = editProduct.getSeriesID();
            modelsId = editProduct.getModelsID();
            priceUnitId = editProduct.getPriceUnitID();
            //详细地址
            if (editProduct.getAreaID() > 0) {
                areaCode = "0" + editProduct.getAreaID();
                areaTitle = editProduct.getAreaTitle();
                cityId = 0;
                countryId = 0;
                tvAddress.setText(editProduct.getCountryTitle() + " " + editProduct.getCityTitle() + " " + editProduct.getAreaTitle());
            } else {
                cityId = editProduct.getCityID();
                countryId = editProduct.getCountryID();
                areaCode = "";
                areaTitle = "";
                tvAddress.setText(editProduct.getCountryTitle() + " " + editProduct.getCityTitle());
            }
            costPrice = AppUtils.formatPrice(editProduct.getCostPrice(), 1);
            freight = editProduct.getFreight();
            paymentMethod = editProduct.getPaymentMethod();
            moq = editProduct.getMoq();
            if (tvUnitHint != null) {
                tvUnitHint.setText(editProduct.getPriceUnit() + "");
            }
            if (etTitle != null) {
                etTitle.setText(editProduct.getTitle() + "");
            }
            if (tvPrice != null) {
                //固定价格模式显示原价，否则显示0.0
                if (productId > 0 && editProduct != null && editProduct.getOfferType() == 1) {
                    tvPrice.setText(editProduct.getPrice() + "");
                } else {
                    tvPrice.setText("0.0");
                }
                tvPrice.setOnClickListener(this);
            }
            if (etCount != null) {
                etCount.setText(editProduct.getStock() + "");
            }

            etDescribe.setText(editProduct.getDescription() + "");
            // Shows the level-3 category name, or the level-2 name when level 3 is empty.
            tvSortHint.setText(editProduct.getCatgLevel3Title().equals("") ? editProduct.getCatgLevel2Title() : editProduct.getCatgLevel3Title());
            tvCarType.setText(editProduct.getBrandIDTitle() + editProduct.getSeriesIDTitle() + editProduct.getModelsIDTitle());
            if (etCountMin != null) {
                etCountMin.setText(editProduct.getMoq() + "");
            }
            btnPublish.setText(getString(R.string.eidt_over));

            //图片
            for (int i = 0; i < editProduct.getImgurl().size(); i++) {
                String imageUrl = editProduct.getImgurl().get(i).getImgurl();
                imageUrls.add(imageUrl);
                if (imageUrl != null) {
                    imageUrl = imageUrl.substring(imageUrl.indexOf(".com") + 5);
                }
                imagePaths.add(imageUrl);
                imageKeys.add(imageUrl);
            }
            // Pads imageKeys to three slots with "no". For example, two images give [key1, key2,
            // "no"].
            while (imageKeys.size() < 3) {
                imageKeys.add("no");
            }
            updateImageGrid(imageUrls.size());
            loadFirstImage();

            //物流信息
            freightType = editProduct.getLogisticsManagement();
            // Logistics settings are present only for products saved with them. When present, they
            // replace the defaults and mark freightTypeSet, so validation accepts the delivery
            // terms.
            if (freightType != null) {
                warehouseTake = freightType.getWarehouseTake();
                logistics = freightType.getLogistics();
                addressId = freightType.getAddressID();
                downPayment = freightType.getDownPayment();
                deliveryMethod = freightType.getDeliveryMethod();
                warehouseAddress = new AddressMode();
                warehouseAddress.setAddressDetails(freightType.getAddressDetails());
                warehouseAddress.setAddressID(freightType.getAddressID());
                selectedWarehouse = warehouseAddress;
                freightTypeSet = true;
                selectedDownPaymentIndex = (int) Math.ceil(freightType.getDownPayment() / 30);
                refreshPayTypeText();
            }
        }
    }


    /**
     * Starts loading the image at imageIndex, at 200×200 with memory and disk caching, and hands
     * the result to LoadFirstImageListener. Empty or missing URLs and an index past the list are
     * skipped.
     */
    final void loadFirstImage() {
        if (imageIndex < editProduct.getImgurl().size()) {
            String imgUrl = editProduct.getImgurl().get(imageIndex).getImgurl();
            if (imgUrl != null && !imgUrl.equals("")) {
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
                ImageLoader.getInstance().loadImage(
                        imgUrl,
                        new ImageSize(200, 200),
                        options,
                        new LoadFirstImageListener(this));
            }
        }
    }


    protected void applyStatusColor() {
        // Re-reads the status from the intent. Status 10 turns the category text grey, and every
        // other status, 20 included, turns it red.
        productStatus = getIntent().getIntExtra("productStatus", 0);
        switch (productStatus) {
            case 10:
                tvSortHint.setTextColor(Color.parseColor("#999999"));
                break;
            case 20:
                tvSortHint.setTextColor(Color.parseColor("#cc3333"));
                break;

            default:
                tvSortHint.setTextColor(Color.parseColor("#cc3333"));
                break;
        }
    }


    /**
     * Reads the intent extras and creates the per-screen collections and the loading dialog. A
     * missing catgLevel1 defaults to 1 and a missing publishType defaults to fixed price.
     */
    protected void readIntentExtras() {
        publishType = getIntent().getIntExtra("publishType", typePrice);
        productId = getIntent().getIntExtra("productId", 0);
        catgLevel1 = getIntent().getIntExtra("catgLevel1", 1);
        bitmaps = new ArrayList<>();
        photoFiles = new ArrayList<>();
        imageUrls = new ArrayList<String>();
        imageBytes = new ArrayList<>();
        imageKeys = new ArrayList<String>();
        loadingDialog = LoadingDialog.create(this, new LoadingCancelListener(this));
        // Deposit labels in the same order as downPaymentRatios. Only the 0% entry carries a
        // localized prefix.
        downPaymentLabels = new String[4];
        downPaymentLabels[0] = getString(R.string.no_money) + "0%";
        downPaymentLabels[1] = "30%";
        downPaymentLabels[2] = "60%";
        downPaymentLabels[3] = "100%";
        hostActivity = this;
        tvAddress = (TextView) findViewById(R.id.tv_address);
        // When location is available and has a city code, it pre-fills the source location. The
        // city name loses its last character, and the shown text joins country, province and city
        // with dashes.
        if (AlertUtils.isLocationAvailable(PublishActivity.this)) {
            location = AlertUtils.getLocation();
            if (location != null && location.getCityCode() != null && !location.getCityCode().equals("")) {
                areaCode = location.getCityCode();
                areaTitle = location.getCity();
                areaTitle = areaTitle.substring(0, areaTitle.length() - 1);
                tvAddress.setText(location.getCountry() + "-" + location.getProvince() + "-" + location.getCity());
            }
        }

        // In edit mode three 8-byte placeholder arrays fill imageBytes, so that index-based access
        // to each slot has an entry before any new image is encoded.
        if (productId > 0) {
            for (int i = 0; i < 3; i++) {
                byte b = 8;
                byte[] bytes = new byte[b];
                imageBytes.add(bytes);
            }
        }
        // A fresh screen may pick up to three images. updateImageGrid lowers this as images are
        // added.
        AppPreferences.getInstance().setCanChooseImageCount(3);
    }


    /**
     * Gives the edit text a click listener bound to the activity. A null view is ignored because
     * not every layout has every count field.
     */
    public void bindEditTextClick(final EditText view) {
        if (view != null) {
            view.setOnClickListener(new EditTextClickListener(this, view));
        }
    }


    /**
     * Chooses the title from the top-level category. Category 3 always shows the edit-buy title.
     * Category 4 and the default case switch between edit and publish titles on whether productId
     * is positive.
     */
    protected void setTitleByCategory(int catLevel1) {
        switch (catLevel1) {
            case 1://整车
                titleBar.setTitleText(R.string.bao_fei_zhengche);
                break;

            case 3://求购
                titleBar.setTitleText(R.string.edit_buy_title);
                break;
            case 4://求购
                if(productId > 0) {
                    titleBar.setTitleText(R.string.edit_buy_title);
                } else {
                    titleBar.setTitleText(R.string.publish_buy_title);
                }
                break;
            default:
                if(productId > 0) {
                    titleBar.setTitleText(R.string.edit_product_title);
                } else {
                    titleBar.setTitleText(R.string.publish_product_title);
                }
                break;
        }
    }


    /**
     * Resizes the grid to one 102dp column per image and records how many more images can be
     * picked. For example, 2 images give 2 columns, 204dp width and 1 image left. With 0 images
     * the grid is hidden.
     */
    protected void updateImageGrid(int imageNum) {
        AppPreferences.getInstance().setCanChooseImageCount(3 - imageNum);
        if (imageNum > 0) {
            gridImages.setVisibility(View.VISIBLE);
            gridImages.setNumColumns(imageNum);
            gridImages.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(this, (imageNum * 102)), LinearLayout.LayoutParams.MATCH_PARENT));
            imageAdapter.notifyDataSetChanged();
        } else {
            gridImages.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the image picker with request code 9, which onActivityResult matches.
     */
    final void pickImages() {
        ImgFileListActivity.start(PublishActivity.this, 9);
    }


    /**
     * Launches the camera with request code 203. The output file is named by the current time plus
     * ".png" in the app photo folder. The name is recorded in photoFiles before launch so the
     * result handler can find it.
     */
    final void takePhoto() {
        Intent takePhotoIntent = new Intent();
        takePhotoIntent.setAction("android.media.action.IMAGE_CAPTURE");
        String fileName = System.currentTimeMillis() + ".png";
        photoFiles.add(fileName);
        File dir = new File(MyApplication.photoDir);
        // Creates the photo folder on first use, so the camera has somewhere to write the file.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File localfile = new File(dir, fileName);
        takePhotoIntent.putExtra("output", Uri.fromFile(localfile));
        startActivityForResult(takePhotoIntent, 203);
    }


    //发布，编辑上传图片
    protected void showImageSourceDialog() {
        // Offers camera or gallery only when online, because new images are uploaded.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getString(R.string.network_unavailable));
        } else {
            final Dialog dialog = new Dialog(PublishActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_check_image);
            // Both choice listeners get the dialog so they can close it before starting the camera
            // or the picker.
            dialog.findViewById(R.id.tv_img).setOnClickListener(new PickImageClickListener(this, dialog));
            dialog.findViewById(R.id.tv_get_photo).setOnClickListener(new TakePhotoClickListener(this, dialog));
            dialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result is matched on both RESULT_OK and request code 203. The newest name in
        // photoFiles is taken as the captured file.
        if (resultCode == Activity.RESULT_OK && requestCode == 203) {
            if (photoFiles != null && photoFiles.size() > 0) {
                String filePath = MyApplication.photoDir + File.separator + photoFiles.get(photoFiles.size() - 1);
                AppUtils.logDebug("测试filePath", filePath);
                long compressBefore = System.currentTimeMillis();
                // The photo is decoded at reduced size for the grid. The file path goes into
                // imageUrls at the same index as the bitmap, which ImageAdapter relies on.
                Bitmap scaledBitmap = AppUtils.decodeSampledBitmap(filePath, 720, 8000);
                AppUtils.logDebug("压缩图片耗时", (System.currentTimeMillis() - compressBefore)+"");
                imageUrls.add(filePath);
                bitmaps.add(scaledBitmap);
                updateImageGrid(bitmaps.size());
                onImagesChanged();
                //后台处理图片，避免阻塞UI线程
                new Thread(new ImageCompressRunnable(this)).start();
            } else {
                //找不到文件
                AppUtils.showToast(PublishActivity.this, getString(R.string.memory_less));
                // Without a recorded file name there is nothing to show, so the handler stops here
                // and skips every other result code.
                return;
            }
        }
        // The picker returns its chosen paths under "files". They are copied on a background
        // thread while the loading dialog blocks input.
        if (requestCode == 9 && data != null) {
            ArrayList<String> files = data.getStringArrayListExtra("files");
            if (files == null) {
                return;
            }
            loadingDialog.show();
            new ImageCopyThread(this, files).start();
        }
        // Categories are matched by result code, not request code. 101 comes back from
        // SecondLevelActivity with two levels; 104 comes back from ThirdLevelActivity with one level,
        // stored in catgLevel2.
        if (resultCode == 101 && data != null) {
            SortSecondLevel third = (SortSecondLevel) data.getSerializableExtra("third");
            SortSecondLevel second = (SortSecondLevel) data.getSerializableExtra("second");
            AppUtils.logDebug("测试发布result", "third=" + third.toString()
                    + "\nsecond=" + second.toString());
            StringBuilder result = new StringBuilder();
            // Two levels came back: the second sets catgLevel2 and the third sets catgLevel3,
            // which also becomes the tail id.
            catgLevel2 = second.getCategoryID();
            catgLevel3 = third.getCategoryID();
            catgTailId = catgLevel3;
            if (AppUtils.isChinese(this)) {
                if (second != null) {
                    result.append(second.getCatgNameCN() + "--");
                }
                if (third != null) {
                    result.append(third.getCatgNameCN());
                }
            } else {
                if (second != null) {
                    result.append(second.getCatgNameEN() + "--");
                }
                if (third != null) {
                    result.append(third.getCatgNameEN());
                }
            }

                tvSortHint.setText(result.toString() + "");


            // The third level's unit becomes the measuring unit, in Chinese or English to match
            // the UI. A blank unit clears both unit labels instead of showing "()".
            if (third.getUnit() != null) {
                if(AppUtils.isChinese(this)) {
                    amountUnit = third.getUnit();
                } else {
                    amountUnit = third.getUnitEN();
                }
                if (amountUnit == null || amountUnit.trim().equals("")) {
                    tvAmountUnit.setText("");
                    tvMoqUnit.setText("");
                } else {
                    tvAmountUnit.setText("(" + amountUnit + ")");
                    tvMoqUnit.setText("(" + amountUnit + ")");
                }
            } else {
                tvAmountUnit.setText("");
                tvMoqUnit.setText("");
            }
        }
        if (resultCode == 104 && data != null) {
            SortSecondLevel third = (SortSecondLevel) data.getSerializableExtra("third");
            // ThirdLevelActivity returns a single category. It is stored as catgLevel2, and
            // catgLevel3 and catgTailId are left unchanged.
            catgLevel2 = third.getCategoryID();
            AppUtils.logDebug("测试发布result", "third=" + third.toString());
            if (AppUtils.isChinese(this)) {
                tvSortHint.setText(third.getCatgNameCN() + "");
            } else {
                tvSortHint.setText(third.getCatgNameEN() + "");
            }
            if (third.getUnit() != null) {
                amountUnit = third.getUnit();
                tvAmountUnit.setText("(" + third.getUnit() + ")");
                tvMoqUnit.setText("(" + third.getUnit() + ")");
            } else {
                tvAmountUnit.setText("");
                tvMoqUnit.setText("");
            }
        }
        // Result 210 carries the edited description under "des". A missing extra leaves the
        // current text as it is.
        if (resultCode == 210) {
            String des = data.getStringExtra("des");
            if (des != null) {
                description = des;
                etDescribe.setText(des + "");
            }
        }
        if (resultCode == 102 && data != null) {
            SortSecondLevel first = (SortSecondLevel) data.getSerializableExtra("first");
            SortSecondLevel third = (SortSecondLevel) data.getSerializableExtra("third");

            // The brand comes from "first". Series and model both come from "third": the series is
            // its parent id and the model is its own id.
            brandId = first.getCategoryID();
            seriesId = third.getParentCatgId();
            modelsId = third.getCategoryID();
            if (AppUtils.isChinese(this)) {
                tvCarType.setText(first.getCatgNameCN() + "");
            } else {
                tvCarType.setText(first.getCatgNameEN() + "");
            }
        }

        if (resultCode == 109) {
            int countryID = data.getIntExtra("countryID", 0);
            country = (CountryMode) data.getSerializableExtra("country");
            city = (CountryMode) data.getSerializableExtra("city");
            // A country other than the app's default country is kept as country and city ids with
            // the area fields cleared. The default country is instead kept as an area code "0"
            // plus the city code and its Chinese name, with both ids zeroed.
            if (countryID != OrderOptionsData.defaultCountry.getCountryId()) {
                //国外省
                countryId = country.getCountryId();
                cityId = city.getCountryId();
                areaCode = "";
                areaTitle = "";
            } else {
                //国内旗县
                countryId = 0;
                cityId = 0;
                areaCode = "0" + city.getCountryCode();
                areaTitle = city.getCountrycn();
            }

            tvAddress.setText(AppUtils.isChinese(this) ?
                    country.getCountrycn() + "-" + city.getCountrycn()
                    : country.getCountryen() + "-" + city.getCountryen());
        }

        // Both result codes carry a WareHouseMode. It becomes selectedWarehouse with an empty
        // city, and the delivery dialog's address text is updated.
        if ((resultCode == 105 || resultCode == 113) && data != null) {
            //选择收货地址--> 设置仓库自提
            WareHouseMode wareHouse = (WareHouseMode) data.getSerializableExtra("WareHouseMode");
            if (wareHouse != null) {
                selectedWarehouse = new AddressMode();
                selectedWarehouse.setAddressID(wareHouse.getWarehouseID());
                selectedWarehouse.setCity("");
                selectedWarehouse.setAddressDetails(wareHouse.getWarehouseAddress());
                tvWarehouseAddress.setText(getString(R.string.mention_warehouse)
                        + selectedWarehouse.getCity()
                        + " "
                        + selectedWarehouse.getAddressDetails());
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_home:
                finish();
                break;

            case R.id.tv_address:
                //选择所在地
                if (AlertUtils.isLocationAvailable(PublishActivity.this)) {
                    ChooseCountryActivity.startWithDefaultCountry(PublishActivity.this, true);
                } else {
                    ChooseCountryActivity.start(PublishActivity.this, 1, 0, true);
                }
                break;
            case R.id.tv_pay_type:
                showPayTypeDialog();
                break;
            case R.id.btn_publish:
                //保存产品
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.start(this);
                    return;
                }
                if (!AppUtils.isNetworkAvailable(this)) {
                    AppUtils.showToast(getString(R.string.network_unavailable));
                    return;
                }
                //点击时间
                clickTime = System.currentTimeMillis();
                if (validateInput()) {
                    // A repeated tap while a submit is running only shows the loading dialog
                    // again.
                    if (submitting) {
                        loadingDialog.show();
                        return;
                    }
                    submitting = true;
                    // Editing re-uploads images and then submits. A new product marks the publish
                    // as wanted and publishes at once only if uploadPending is already set.
                    if (productId != 0) {//更新已存在的产品
                        updateExistingProduct();
                    } else {
                        publishPending = true;
                        loadingDialog.show();
                        if (uploadPending) {
                            publishNewProduct();
                        }
                    }
                }
                break;

            case R.id.tv_deliver_money:
                String[] choiceDeliverMoney = {getString(R.string.map_pay_deliver_provider), getString(R.string.map_pay_deliver_real)};
                showChoiceDialog(1, choiceDeliverMoney);
                break;

            case R.id.et_describe:
                //产品描述
                ProductDescriptionActivity.start(this, etDescribe.getText().toString());
                break;

            case R.id.layout_add:
                // Opening the add-image dialog clears any publish that was waiting.
                publishPending = false;
                showImageSourceDialog();
                break;

            case R.id.tv_sort_hint_content:
                // 编辑产品分类
                if (editProduct != null) {
                    applyStatusColor();
                    productStatus = getIntent().getIntExtra("productStatus", 0);
                    switch (productStatus) {
                        case 10:
                            AppUtils.showToast(PublishActivity.this, getString(R.string.alter_normal_goods_can_not_edit));
                            return;
                        case 20:
                            // Category 3 uses the single-level picker (result 104). The others use
                            // the two-level picker (result 101).
                            if (catgLevel1 == 3) {
                                ThirdLevelActivity.start(PublishActivity.this, 104, null);
                            } else {
                                SecondLevelActivity.start(this, 101);
                            }
                            return;
                    }
                    tvSortHint.setClickable(true);
                } else {
                    if (catgLevel1 == 3) {
                        ThirdLevelActivity.start(this, 104, null);
                    } else {
                        SecondLevelActivity.start(this, 101);
                    }
                }
                break;

            case R.id.tv_car_type:
                //选择品牌
                CarBrandFirstLevelActivity.start(this, 102);
                break;

            case R.id.et_price:
                //报价
                if (moneyRates != null && moneyRates.size() > 0) {
                    showPriceDialog();
                } else {
                    loadMoneyRates();
                }
                break;

            case R.id.layout_type_switch:
                // Plays the knob animation for the current direction, then flips isFixedPrice at
                // once. The flag changes before the animation ends.
                if (isFixedPrice) {
                    switchCircle.clearAnimation();
                    switchCircle.startAnimation(animLeftToRight);
                } else {
                    switchCircle.clearAnimation();
                    switchCircle.startAnimation(animRightToLeft);
                }
                isFixedPrice = !isFixedPrice;
                break;
            default:
                break;
        }
    }


    /**
     * Shows a plain list dialog. ChoiceClickListener gets the id and the labels, so one listener
     * can serve several choice lists.
     */
    protected void showChoiceDialog(int id, String[] choices) {
        new AlertDialog.Builder(this).setItems(choices, new ChoiceClickListener(this, id, choices)).create().show();
    }


    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        // Clearing alive stops uploadImageBytes from adding placeholders after the screen has
        // gone.
        alive = false;
        // Cancels an unfinished publish request so no callback reaches the destroyed screen.
        if (pendingRequest != null && !pendingRequest.isFinished()) {
            pendingRequest.cancel(true);
        }
        // Frees the bitmaps and drops the adapter and list, then clears the image loader's memory
        // cache.
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.remove(i);
                bitmap.recycle();
            }
            imageAdapter = null;
            bitmaps.clear();
            bitmaps = null;
        }
        imageAdapter = null;
        ImageLoader.getInstance().clearMemoryCache();

        //GC
        System.gc();
        super.onDestroy();
    }


    /**
     * Builds the update request for an edited product into requestParams, then posts the send
     * through the handler. closeDialog is shown first and goes with the runnable. synchronized
     * keeps two callers from filling the shared map at once.
     */
    protected synchronized void submitProduct(final Dialog closeDialog) {
        if (pendingRequest != null && !pendingRequest.isFinished()) {
            pendingRequest.cancel(true);
        }
        closeDialog.show();
        ProductApi2 publishProApi = ApiFactory.getInstance().createApi(ProductApi2.class);
        requestParams.clear();
        if (etCountMin != null) {
            moq = AppUtils.parseInt(etCountMin.getText().toString());
        }
        // An empty or zero minimum order is sent as 1.
        moq = moq == 0 ? 1 : moq;
        requestParams.put("companyID", "1");
        requestParams.put("catgLevel1", catgLevel1 + "");
        requestParams.put("catgLevel2", catgLevel2 + "");
        requestParams.put("catgLevel3", catgLevel3 + "");
        requestParams.put("catgTailID", catgTailId + "");
        requestParams.put("status", editProduct.getStatus());
        //品牌，车系，车型id
        requestParams.put("brandID", brandId);
        requestParams.put("seriesID", seriesId);
        requestParams.put("modelsID", modelsId);

        if (etTitle == null) {
            requestParams.put("title", "");
        } else {
            requestParams.put("title", etTitle.getText().toString());
        }
        //当询价模式为固定时传具体的价格和价格单位，否则，价格为1（不是0），价格单位为2
        requestParams.put("price", isFixedPrice ? price : 1.0);
        requestParams.put("priceUnit", isFixedPrice ? priceUnitId : 2);
        requestParams.put("description", this.etDescribe.getText().toString());
        requestParams.put("stock", stock);
        requestParams.put("country", countryId);
        requestParams.put("reommendFlag", 0);
        requestParams.put("amountUnit", amountUnit);//计量单位
        requestParams.put("type", getIntent().getIntExtra("type", 0) + "");
        requestParams.put("id", productId);
        requestParams.put("freight", 0);//运费
        requestParams.put("paymentMethod", 0);
        requestParams.put("moq", moq);//起订量
        requestParams.put("costPrice", isFixedPrice ? costPrice : 0.0);
        requestParams.put("warehouseTake", warehouseTake);//是否经过仓库
        //仓库地址ID
        requestParams.put("addressID", addressId);//地址ID
        requestParams.put("downPayment", downPayment);//定金比例
        requestParams.put("logistics", logistics);//物流
        requestParams.put("deliveryMethod", deliveryMethod);//运费:'1'-到付, '2'-包邮
        requestParams.put("area", cityId);
        requestParams.put("areaID", areaCode);
        requestParams.put("areaName", areaTitle);
        requestParams.put("expirationdate", expirationDate);//期限
        requestParams.put("offerType", isFixedPrice ? 1 : 0);//询价模式
        AppUtils.logDebug("测试图片数量", bitmaps.size()+"");
        // Sets img1..img3 and their IDs per slot. An unchanged original sends "" with ID 0. A
        // replaced original sends the new key with the old image id. A slot beyond the originals
        // sends the key with ID -1. A removed original sends "" with its old id. For example, with
        // two originals, the second replaced and nothing added, the request gets img1 "" ID 0,
        // img2 key ID old, img3 "" ID 0.
        for (int i = 0; i < 3; i++) {
            if (bitmaps.size() > i) {
                if (originalBitmaps.size() > i) {
                    if (originalBitmaps.get(i).equals(bitmaps.get(i))) {
                        //图片没有变化
                        requestParams.put("img" + (i + 1), "");
                        requestParams.put("img" + (i + 1) + "ID", 0);
                    } else {
                        requestParams.put("img" + (i + 1), imageKeys.get(i));
                        requestParams.put("img" + (i + 1) + "ID", editProduct.getImgurl().get(i).getImgID());
                    }
                } else {
                    requestParams.put("img" + (i + 1), imageKeys.get(i));
                    requestParams.put("img" + (i + 1) + "ID", -1);
                }
            } else {
                if ((bitmaps.size() < originalBitmaps.size()) && (i < originalBitmaps.size())) {
                    requestParams.put("img" + (i + 1), "");
                    requestParams.put("img" + (i + 1) + "ID", editProduct.getImgurl().get(i).getImgID());
                } else {
                    requestParams.put("img" + (i + 1), "");
                    requestParams.put("img" + (i + 1) + "ID", 0);
                }
            }
        }

        handler.post(new SubmitProductRunnable(this,publishProApi,closeDialog));
    }


    /**
     * Checks the form in a fixed order and shows a toast for the first problem, returning true
     * only when every check passes. Along the way it stores downPayment, stock and price from the
     * current inputs.
     */
    protected boolean validateInput() {
        boolean ins = false;
        int MAX_TITLE_COUNT;
        // The title limit depends on the UI language: 50 characters in Chinese, 100 otherwise.
        if (AppUtils.isChinese(this)) {
            MAX_TITLE_COUNT = 50;
        } else {
            MAX_TITLE_COUNT = 100;
        }

        if (selectedDownPaymentIndex < downPaymentRatios.length) {
            downPayment = downPaymentRatios[selectedDownPaymentIndex];
        }
        stock = AppUtils.parseInt(etCount.getText().toString().trim());
        String price = tvPrice.getText().toString().trim();
        this.price = AppUtils.formatPrice(price, 1);
        // The local moq holds the count from etCount, not the minimum order. minlimit holds the
        // value of etCountMin, and the later check rejects a minimum above the count or a count of
        // 99999 or more.
        int moq = AppUtils.parseInt(etCount.getText().toString().trim());
        int minlimit = AppUtils.parseInt(etCountMin.getText().toString());
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(etTitle.getText()) || etTitle.getText().toString().trim().equals("")) {
            //标题不能为空
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_title_null));
        } else if (title.length() > MAX_TITLE_COUNT) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_title_too_more) + MAX_TITLE_COUNT);
        } else if (AppUtils.containsEmoji(title)) {
            //有表情，弹出提示，不能让用户发布表情
            AppUtils.showToast(getApplicationContext(), getString(R.string.content_cannot_have_biao_qing_title));
        } else if (TextUtils.isEmpty(tvSortHint.getText()) || tvSortHint.getText().toString().trim().equals("")) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_sort_null));
        } else if (((areaCode == null || areaCode.equals("")) && (countryId <= 0 || cityId <= 0))) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_address_null));
        } else {

            AppUtils.logDebug("测试发布校验货源所在地", "locationAreaId=" + areaCode + "countryID=" + countryId + "provinceID=" + cityId);

            if (TextUtils.isEmpty(etCountMin.getText().toString().trim()) || etCountMin.getText().toString().trim().equals("")) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.alter_moq_null));
            } else {
                if (minlimit <= 0) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.alter_moq_0));
                }
                // In inquiry mode the price checks are skipped, because the price is not sent.
                if (isFixedPrice && (TextUtils.isEmpty(tvPrice.getText()) || tvPrice.getText().toString().trim().equals(""))) {
                    //价格不能为空
                    AppUtils.showToast(getApplicationContext(), getString(R.string.publish_price_null));
                } else if (!isFixedPrice || AppUtils.formatPrice(price, 1) > 0) {
                    // Prices above 999999 are rejected.
                    if (this.price > 999999) {
                        //价格超过上限
                        AppUtils.showToast(getApplicationContext(), getString(R.string.price_limit));
                    } else if (TextUtils.isEmpty(etCount.getText()) || etCount.getText().toString().trim().equals("")) {
                        //数量不能为空
                        AppUtils.showToast(getApplicationContext(), getString(R.string.publish_count_null));
                    } else if (moq <= 0) {
                        //数量不能为0
                        AppUtils.showToast(getApplicationContext(), getString(R.string.publish_count_null));
                    }
                    //描述
                    else if (TextUtils.isEmpty(etDescribe.getText()) || etDescribe.getText().toString().trim().equals("")) {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.publish_description_null));
                    } else if (etDescribe.getText().toString().length() < 4) {
                        AppUtils.showToast(getString(R.string.content_cannot_be_less_than_8_words));
                    }
                    //不能表情
                    else if (AppUtils.containsEmoji(etDescribe.getText().toString())) {
                        //有表情，弹出提示，不能让用户发布表情
                        AppUtils.showToast(getString(R.string.content_cannot_have_biao_qing));
                    } else if (moq == 0 || minlimit == 0) {
                        //最小购买量不能等于0
                        AppUtils.showToast(getApplicationContext(), getString(R.string.count_min_hint));
                    } else if (minlimit > moq || moq >= 99999) {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.count_min_hint));
                    } else if (etCount.getText().toString().charAt(0) == '0' || etCountMin.getText().toString().charAt(0) == '0') {
                        AppUtils.showToast(this, getString(R.string.number_hint_null));
                    } else if (!TextUtils.isEmpty(tvPayType.getText().toString().trim()) || freightTypeSet) {
                        if (bitmaps.size() < 1) {
                            AppUtils.showToast(this, getString(R.string.provider_img));
                        } else {
                            ins = true;
                        }
                    } else {
                        AppUtils.showToast(this, getString(R.string.freight_type_hint));
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.publish_price_0));
                }
            }
        }
        return ins;
    }


    @Override
    public void onBackPressed() {
        // Leaving the screen cancels an unfinished publish request.
        if (pendingRequest != null && !pendingRequest.isFinished()) {
            pendingRequest.cancel(true);
        }
        super.onBackPressed();
    }

    //判断是否存在能够上传的图片
    protected boolean hasUploadableImage() {
        boolean hasImageToUpload = false;
        for (int i = 0; i < imageKeys.size(); i++) {
            if (imageKeys.get(i) != null && imageKeys.get(i).length() > 5) {
                hasImageToUpload = true;
            }
        }
        return hasImageToUpload;
    }

    /**
     * Publishes a new product. It builds requestParams from the fields and image keys and sends
     * them only when at least one uploaded image key exists. Otherwise it closes the loading
     * dialog and asks for an image.
     */
    protected void publishNewProduct() {
        if (!AppUtils.isNetworkAvailable(PublishActivity.this)) {
            AppUtils.showToast(getString(R.string.network_unavailable));
        } else {
            // Cancels an unfinished earlier request before reusing the shared map.
            if (pendingRequest != null && !pendingRequest.isFinished()) {
                pendingRequest.cancel(true);
            }
            requestParams.clear();
            loadingDialog.show();

            PublishApi publishProApi = ApiFactory.getInstance().createApi(ProductApi2.class);
            buildRequestParams();
            putImageKeys();
            if (hasUploadableImage()) {
                pendingRequest = publishProApi.publishProduct(requestParams, new PublishResponseCallback(this));
            } else {
                loadingDialog.dismiss();
                AppUtils.showToast(PublishActivity.this, getString(R.string.provider_img));
            }
        }
    }


    /**
     * Writes img1..img3 from imageKeys. The "no" placeholder and missing slots both become empty
     * strings.
     */
    protected void putImageKeys() {
        for (int i = 0; i < 3; i++) {
            if (imageKeys.size() > i) {
                if (!imageKeys.get(i).equals("no")) {
                    requestParams.put("img" + (i + 1), imageKeys.get(i));
                } else {
                    requestParams.put("img" + (i + 1), "");
                }
            } else {
                requestParams.put("img" + (i + 1), "");
            }
        }
    }

    //更新已存在的产品(点击提交按钮时触发)
    protected void updateExistingProduct() {
        // Resets the upload counters, then re-uploads the images on a background thread. Only a
        // positive productId starts anything.
        if (productId > 0) {
            //重新上传图片
            uploadIndex = 0;
            uploadDone = 0;
            loadingDialog.show();
            new UpdateImagesThread(this).start();
        }
    }

    //上传图片
    protected void uploadAllImages() {
        // With no images there is nothing to upload, so it goes straight to publishing. Otherwise
        // keys and bytes are cleared and rebuilt by the upload thread.
        if (bitmaps.size() == 0) {
            publishNewProduct();
        } else {
            loadingDialog.show();
            uploadIndex = 0;
            imageKeys.clear();
            imageBytes.clear();
            //在新线程中处理图片，避免卡顿主线程
            new UploadAllImagesThread(this).start();
        }
    }

    /**
     * Uploads imageBytes at uploadIndex. The key is built from user id, the two category levels,
     * the current time and the index, for example "ItemPicture/7/1/12/<millis>_0.jpg".
     * NextImageUploadCallback receives the result.
     */
    protected void uploadNextImage() {
        // 上传到Bucket中的自定义命名的文件名称。
        String objectKey = "ItemPicture/"
                + AppPreferences.getInstance().getUserId() + "/"
                + catgLevel1 + "/"
                + catgLevel2 + "/"
                + System.currentTimeMillis()
                + "_" + uploadIndex + ".jpg";
        OssManager
                .create(PublishActivity.this)
                .uploadBytes(imageBytes.get(uploadIndex), objectKey, new NextImageUploadCallback(this));
    }

    /**
     * Uploads one encoded image for slot index. It clears uploadPending and pads imageKeys to
     * three entries first, so that slot exists when UploadImageCallback records the key.
     */
    protected void uploadImageBytes(byte[] data, final int index) {
        uploadPending = false;
        //确保imageKeys有3个数据，不足的用no占位
        for (int i = 0; i < 3; i++) {
            if ((i >= imageKeys.size() && alive)) {
                imageKeys.add("no");
            }
        }
        String objectKey = "ItemPicture/"
                + AppPreferences.getInstance().getUserId() + "/"
                + catgLevel1 + "/"
                + catgLevel2 + "/"
                + System.currentTimeMillis()
                + "_" + index + ".jpg";
        OssManager
                .create(PublishActivity.this)
                .uploadBytes(data, objectKey, new UploadImageCallback(this, index));
    }


    /**
     * Uploads the stored bytes for slot i under the same key layout, keeping the loading dialog
     * up. UploadImageAtCallback receives the result.
     */
    protected void uploadImageAt(final int i) {
        loadingDialog.show();
        String objectKey = "ItemPicture/"
                + AppPreferences.getInstance().getUserId() + "/"
                + catgLevel1 + "/"
                + catgLevel2 + "/"
                + System.currentTimeMillis()
                + "_" + i + ".jpg";
        OssManager
                .create(PublishActivity.this)
                .uploadBytes(imageBytes.get(i), objectKey, new UploadImageAtCallback(this, i));
    }

    /**
     * Fills requestParams for a new product. It adds the user id and takes the country and city
     * ids from the picked location when present.
     */
    protected void buildRequestParams() {
        if (country != null) {
            countryId = country.getCountryId();
        }
        if (city != null) {
            cityId = city.getCountryId();
        }
        // Parses the minimum order. Zero becomes 1, and text that fails to parse, including an
        // empty field, also gives 1.
        if (etCountMin.getText().toString() != null) {
            try {
                moq = Integer.parseInt(etCountMin.getText().toString());
                moq = moq == 0 ? 1 : moq;
            } catch (Exception e) {
                moq = 1;
            }
        }
        requestParams.put("userID", AppPreferences.getInstance().getUserId());
        requestParams.put("companyID", 1);
        requestParams.put("catgLevel1", catgLevel1);
        requestParams.put("catgLevel2", catgLevel2);
        requestParams.put("catgLevel3", catgLevel3);
        requestParams.put("catgTailID", catgTailId);
        requestParams.put("brandID", brandId);
        requestParams.put("seriesID", seriesId);
        requestParams.put("modelsID", modelsId);
        requestParams.put("title", etTitle.getText().toString());
        requestParams.put("price", isFixedPrice ? price : 1.0);
        requestParams.put("priceUnit", isFixedPrice ? this.priceUnitId : 2);
        requestParams.put("description", this.etDescribe.getText().toString());
        requestParams.put("reommendFlag", 0);
        requestParams.put("stock", stock);
        requestParams.put("country", countryId);
        requestParams.put("freight", 0);
        requestParams.put("paymentMethod", 0);
        // In inquiry mode the minimum order is always sent as 1.
        requestParams.put("moq", isFixedPrice ? moq : 1);
        requestParams.put("amountUnit", amountUnit);
        requestParams.put("costPrice", isFixedPrice ? costPrice : 0.0);
        requestParams.put("warehouseTake", warehouseTake);//是否经过仓库
        //仓库地址ID
        requestParams.put("addressID", addressId);//地址ID
        requestParams.put("downPayment", downPayment);//定金比例
        requestParams.put("logistics", logistics);//物流
        requestParams.put("deliveryMethod", deliveryMethod);//运费:'1'-到付, '2'-包邮
        requestParams.put("area", cityId);
        requestParams.put("areaName", areaTitle);
        requestParams.put("areaID", areaCode);
        requestParams.put("offerType", isFixedPrice ? 1 : 0);//询价模式
    }


    //加载汇率
    protected void loadMoneyRates() {
        // Requests exchange rates only when online. MoneyRateCallback receives the reply.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getString(R.string.network_unavailable));
        } else {
            MoneyRateApi productApi = (MoneyRateApi) ApiFactory.getInstance().createApi(ProductApi.class);
            HashMap<String, Object> map = new HashMap<>();
            productApi.getMoneyRates(map, new MoneyRateCallback(this));
        }
    }


    /**
     * Empty hook, called after the image list changes.
     */
    protected void onImagesChanged() {
    }

    //价格弹窗
    public void showPriceDialog() {
        priceDialog = new OfferPriceDialog(this);
        priceDialog.setContentView(R.layout.price_detail);
        LinearLayout currency = (LinearLayout) priceDialog.findViewById(R.id.currency);
        priceDialog.findViewById(R.id.layout_price_detail).setOnClickListener(new DismissDialogListener(this));
        EditText etPrice = (EditText) priceDialog.findViewById(R.id.et_price);
        TextView priceDetail = (TextView) priceDialog.findViewById(R.id.lines);
        EditText etOldPrice = (EditText) priceDialog.findViewById(R.id.et_old_price);
        ImageView currency_arrow = (ImageView) priceDialog.findViewById(R.id.arrow);
        TextView tvCurrency = (TextView) priceDialog.findViewById(R.id.tv_currency);
        Button btnCancel = (Button) priceDialog.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) priceDialog.findViewById(R.id.btn_ok);
        ListView currencyChooseList = (ListView) priceDialog.findViewById(R.id.price_detail_currency);
        CurrencyAdapter adapter = new CurrencyAdapter(this, currencyNames, 1);
        currencyChooseList.setAdapter(adapter);
        etPrice.setText(tvPrice.getText().toString().trim() + "");


        if (costPrice > 0) {
            etOldPrice.setText(costPrice + "");
        }
        tvCurrency.setText(tvUnitHint.getText().toString().trim() + "");
        currencyChooseList.setOnItemClickListener(new RateItemClickListener(this, tvCurrency, adapter));
        btnCancel.setOnClickListener(new ApplyTextClickListener(this, etPrice));
        btnOk.setOnClickListener(new ApplyPriceClickListener(this, etPrice, etOldPrice, tvCurrency));
        // Tapping the currency row toggles the currency list. The listener also gets the detail
        // text and the arrow.
        currency.setOnClickListener(new CurrencyToggleListener(this, currencyChooseList, priceDetail, currency_arrow));
        priceDialog.show();
    }


  //支付弹窗
    public void showPayTypeDialog() {
        payTypeDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        payTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        payTypeDialog.setContentView(R.layout.pay_type);
        SwitchButton btnWarehouseSwitch = (SwitchButton) payTypeDialog.findViewById(R.id.warehouse_switch);
        SwitchButton freightSwitching = (SwitchButton) payTypeDialog.findViewById(R.id.freight_switch);
        tvWarehouseAddress = (TextView) payTypeDialog.findViewById(R.id.tv_address_detail);
        final LinearLayout layoutWarehouse = (LinearLayout) payTypeDialog.findViewById(R.id.layout_select_warehouse_address);
        LinearLayout selfSupport = (LinearLayout) payTypeDialog.findViewById(R.id.layout_warehouse_self_reference);
        RadioGroup freightTypeGroup = (RadioGroup) payTypeDialog.findViewById(R.id.layout_Freight_to_pay);
        final RadioButton btnToPay = (RadioButton) payTypeDialog.findViewById(R.id.btn_Freight_to_pay);
        RadioButton btnFreeShipping = (RadioButton) payTypeDialog.findViewById(R.id.btn_freight_type_no_pay);
        final TextView lineFreight = (TextView) payTypeDialog.findViewById(R.id.line1);
        final TextView toPay = (TextView) payTypeDialog.findViewById(R.id.line2);
        final TextView orderProportion = (TextView) payTypeDialog.findViewById(R.id.tv_oder_proportion);
        Button cancelBtn = (Button) payTypeDialog.findViewById(R.id.btn_cancel);
        Button okBtn = (Button) payTypeDialog.findViewById(R.id.btn_ok);
        LinearLayout orderproportionLinear = (LinearLayout) payTypeDialog.findViewById(R.id.layout_order_proporiton);
        ListView lvOrderProportion = (ListView) payTypeDialog.findViewById(R.id.lv_order_proportion);
        LinearLayout LayoutFreightWay = (LinearLayout) payTypeDialog.findViewById(R.id.layout_freight_way);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        layoutWarehouse.setOnClickListener(new SelectWarehouseClickListener(this));
        orderProportion.setOnClickListener(new ProportionClickListener(this, LayoutFreightWay, orderproportionLinear, lvOrderProportion, orderProportion));
        btnWarehouseSwitch.setOnCheckedChangeListener(new WarehouseSwitchListener(this, btnWarehouseSwitch, selfSupport, lineFreight, freightSwitching));
        freightSwitching.setOnCheckedChangeListener(new FreightSwitchListener(this, freightSwitching, freightTypeGroup, toPay, btnWarehouseSwitch));
        cancelBtn.setOnClickListener(new PayTypeCancelListener(this));
        btnToPay.setOnCheckedChangeListener(new FreightToPayCheckListener(this));
        btnFreeShipping.setOnCheckedChangeListener(new FreightNoPayCheckListener(this));
        okBtn.setOnClickListener(new PayTypeOkListener(this, freightSwitching, btnWarehouseSwitch));
        payTypeDialog.show();

        // The switch states are the inverse of the flags: each switch is checked when its flag is
        // 0.
        freightSwitching.setChecked(logistics == 0);
        btnWarehouseSwitch.setChecked(warehouseTake == 0);
        btnToPay.setChecked(deliveryMethod == 1);
        btnFreeShipping.setChecked(deliveryMethod == 2);
        if (selectedWarehouse != null && selectedWarehouse.getAddressID() != 0) {
            tvWarehouseAddress.setText(getString(R.string.mention_warehouse) + selectedWarehouse.getCity() + " " + selectedWarehouse.getAddressDetails());
        } else {
            tvWarehouseAddress.setText(getString(R.string.select_warehouse_address));
        }
        // Shows the label of the current deposit choice, for example "60%" for index 2.
        orderProportion.setText(downPaymentLabels[selectedDownPaymentIndex] + "");

    }


    /**
     * Requests the warehouse address list behind the loading dialog. WarehouseCallback receives
     * the reply.
     */
    final void loadWarehouseList() {
        loadingDialog.show();
        ProductApi productApi = ApiFactory.getInstance().createApi(ProductApi.class);
        HashMap<String, Object> params = new HashMap<>();
        productApi.getShippingAddress(params, new WarehouseCallback(this));
    }


    //刷新支付信息
    protected void refreshPayTypeText() {
        if (tvPayType != null) {
            String temp = "";
            if (warehouseTake == 1) {
                temp = getString(R.string.warehouse_self_reference) + downPaymentLabels[selectedDownPaymentIndex];
            }
            if (logistics == 1) {
                String deliverLabel;
                switch (deliveryMethod) {
                    case 1:
                        deliverLabel = getString(R.string.logistics_distribution_dao_fu);
                        break;
                    case 2:
                        deliverLabel = getString(R.string.logistics_distribution_bao_you);
                        break;
                    default:
                        deliverLabel = getString(R.string.logistics_distribution);
                        break;
                }
                if (warehouseTake == 1) {
                    temp += "/" + deliverLabel;
                } else {
                    temp += deliverLabel;
                }
            }
            tvPayType.setText(temp);
        }
    }

    /**
     * Requests the user's address list behind the loading dialog. DeliveryInfoCallback receives
     * the reply.
     */
    protected void loadDeliveryInfo() {
        loadingDialog.show();
        AddressApi deliveryApi = ApiFactory.getInstance().createApi(AddressApi.class);
        HashMap<String, Object> params = new HashMap<>();
        deliveryApi.getAddressList(params, new DeliveryInfoCallback(this));
    }



    /**
     * Adapter for a list of labels. Mode 1 highlights the row at selectedCurrency. Mode 2 shows a
     * check image on the row at selectedDownPaymentIndex.
     */
    public class CurrencyAdapter extends BaseAdapter {
        Context context;
        String[] labels;
        int selectMode;


        public CurrencyAdapter(Context context, String[] names, int selectMode) {
            this.context = context;
            this.labels = names;
            this.selectMode = selectMode;
        }


        @Override
        public int getCount() {
            return labels.length;
        }


        @Override
        public Object getItem(int position) {
            return labels[position];
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            CurrencyHolder holder;
            // Inflates a row only when no recycled view is given. The holder cached in the tag
            // saves the lookups on reuse.
            if (view == null) {
                holder = new CurrencyHolder();
                view = LayoutInflater.from(this.context).inflate(R.layout.item_currency, null);
                holder.textView = (TextView) view.findViewById(R.id.tv_currency);
                holder.imageView = (ImageView) view.findViewById(R.id.proportion_select_ok);
                view.setTag(holder);
            } else {
                holder = (CurrencyHolder) view.getTag();
            }
            holder.textView.setText(labels[position]);
            if (selectMode == 1) {
                if (position == selectedCurrency) {
                    holder.textView.setBackgroundColor(getResources().getColor(R.color.main_green));
                    holder.textView.setTextColor(0xffffffff);
                } else {
                    holder.textView.setBackgroundColor(getResources().getColor(R.color.tv_currency_bg));
                    holder.textView.setTextColor(getResources().getColor(R.color.main_text_color_666666));
                }
            } else if (selectMode == 2) {
                holder.textView.setBackgroundColor(0xffffffff);
                if (position == selectedDownPaymentIndex) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
            }
            return view;
        }


        class CurrencyHolder {
            TextView textView;
            ImageView imageView;
        }
    }


    /**
     * Feeds the image grid from the activity's bitmaps, capped at three cells. Each cell shows the
     * image at its path in imageUrls, which runs parallel to bitmaps.
     */
    class ImageAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<Bitmap> bitmaps;


        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }


        public void setBitmaps(ArrayList<Bitmap> bps) {
            this.bitmaps = bps;
        }


        @Override
        public int getCount() {
            return PublishActivity.this.bitmaps.size() <= 3 ? PublishActivity.this.bitmaps.size() : 3;
        }


        @Override
        public Object getItem(int i) {
            return Integer.valueOf(i);
        }


        @Override
        public long getItemId(int id) {
            return id;
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ImageHolder holder;
            if (view == null) {
                holder = new ImageHolder();
                view = inflater.inflate(R.layout.item_image_gride, null);
                holder.imageView = (ImageView) view.findViewById(R.id.iv_01);
                holder.layoutDelete = (RelativeLayout) view.findViewById(R.id.layout_delete);
                view.setTag(holder);
            } else {
                holder = (ImageHolder) view.getTag();
            }
            // Each bind sets a new delete listener with the current position, so recycled cells
            // delete the right slot.
            holder.layoutDelete.setOnClickListener(new DeleteImageClickListener(this, i));
            //添加按钮是否显示
            if (PublishActivity.this.bitmaps.size() >= 3) {
                layoutAddImage.setVisibility(View.GONE);
            } else {
                layoutAddImage.setVisibility(View.VISIBLE);
            }

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if ((i < PublishActivity.this.bitmaps.size() && PublishActivity.this.bitmaps.get(i) != null)) {
                if (imageUrls.get(i).contains("http://")) {
                    ImageLoader.getInstance().displayImage(imageUrls.get(i) + "@!small", holder.imageView, MyApplication.getImageOptions());
                } else {
                    ImageLoader.getInstance().displayImage("file://" + imageUrls.get(i), holder.imageView, MyApplication.getImageOptions());
                }
            } else {
                holder.imageView.setImageResource(R.mipmap.default_image);
            }
            return view;
        }

        class ImageHolder {
            ImageView imageView;
            RelativeLayout layoutDelete;
        }
    }



    /**
     * Reads and writes a view's layout width and height in pixels. The setters request a new
     * layout so the change shows.
     */
    class ViewSizer {
        private View view;

        public ViewSizer(View view) {
            this.view = view;
        }

        public int getWidth() {
            return view.getLayoutParams().width;
        }

        public void setWidth(int width) {
            view.getLayoutParams().width = width;
            view.requestLayout();
        }

        public int getHeight() {
            return view.getLayoutParams().height;
        }

        public void setHeight(int height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }


}
