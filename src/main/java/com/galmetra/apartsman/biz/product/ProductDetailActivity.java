/*
 * Shows one product's detail page. onCreate reads the "pid" extra, starts the product-detail and
 * comment requests, and builds a ListView whose header holds the product views and whose rows are
 * comments. bindProductDetail turns a ProductDetailsModel into itemDetails and merchant, then
 * fills the header, the image banner and the bottom ViewFlipper; most click handlers read those
 * two fields. onClick routes share, review, offer, favourite, chat, buy and cart taps, gating most
 * of them on isItemOnShelf and on the login state in AppPreferences. An executor started in
 * onStart ticks every two seconds and posts message 0 to handler for the banner, while
 * ImagePageChangeListener keeps scrollCount and the dots in step with the page shown.
 */
package com.galmetra.apartsman.biz.product;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import adapter.CommentAdapter;
import api.CommentApi;
import api.OrderApi;
import api.ProductApi;
import api.ProductApi2;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.activity.BannerPagerAdapter;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.account.ProviderDetailActivity;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.order.ShoppingCartActivity;
import com.galmetra.apartsman.huanxin.ui.ChatActivityDetail;
import com.galmetra.apartsman.model.CommentMode;
import com.galmetra.apartsman.model.detail.ImgList;
import com.galmetra.apartsman.model.detail.ItemsDetails;
import com.galmetra.apartsman.model.detail.Merchant;
import com.galmetra.apartsman.model.detail.ProductDetailsModel;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.OfferPriceDialog;
import com.galmetra.apartsman.widget.XRefreshView;
import endpoints.ApiUrls;
import app.net2.ApiFactory;
import service.OrderService;
import service.ProductService;
import app.session.AppPreferences;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import app.catalog.CountryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The activity is the click listener for every view wired in initViews and the item listener of
 * the comment list, so both kinds of tap dispatch through onClick and onItemClick below.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout layout_immediate_pay;
    /**
     * Set in bindProductDetail from the merchant's first and last name joined by a space.
     */
    private String merchantName = "";
    private ListView reviewList;
    /**
     * Registered on the first cart tap and unregistered in onDestroy; null means not registered,
     * and that null check is what keeps onClick from registering a second receiver.
     */
    private CartCountReceiver cartCountReceiver;
    /**
     * Backing list of commentAdapter; ListView row n maps to index n-1 because the header view
     * takes position 0.
     */
    ArrayList<CommentMode> comments;
    /**
     * Comment being answered; when set, sendComment sends its id and author id as parentId and
     * commentUserId, and null means a top-level comment.
     */
    CommentMode replyComment;
    /**
     * Parsed from merchant.getUserid() in bindProductDetail; it stays 0 until then, and the chat
     * handler does nothing while it is 0.
     */
    int merchantUserId;

    XRefreshView refreshView;
    private ImageView iv_provider_icon;
    private LinearLayout layout_provider_reached;
    private TextView tv_freight_type;
    private TextView tv_return;
    TextView tv_review_count;
    EditText et_review;
    private Button btn_keyboard;
    private Button btn_send_review;
    private ImageView iv_shopping_cart;
    private TextView tv_shopping_cart_count;
    private TextView tv_product_count;
    private TextView tv_buy_count;
    private TextView tv_register_data;
    LinearLayout contentLayout;

    CommentAdapter commentAdapter;
    /**
     * Taken from the "pid" extra; 0 when the extra is missing, in which case requestComments sends
     * nothing.
     */
    private int productId;

    /**
     * itemDetails and merchant are both built from the same ProductDetailsModel in
     * bindProductDetail and are null before it; isItemOnShelf and several onClick guards rely on
     * that null.
     */
    ItemsDetails itemDetails;
    Merchant merchant;
    ProductDetailsModel productDetail;
    private FrameLayout layout_head;
    ImageView introduceMoreIcon;
    private TextView tv_last_time;
    private TextView tv_product_stock;
    private TextView tv_product_buy_min;
    private TextView tv_product_title;
    private TextView tv_price;
    private TextView tv_costPrice;
    private TextView tv_selfEmployed;


    TextView descriptionText;
    private TextView tv_source_address;
    private TextView tv_brand;
    private TextView tv_model;
    private LinearLayout layout_dots;
    ViewPager imagePager;
    private LinearLayout layout_inStory;
    private TextView tv_provider_name;
    private ImageView iv_provider_country_flag;
    private ImageView iv_vip;
    private TextView tv_provider_company;
    private RelativeLayout layout_provider_info;
    /**
     * Minimum order quantity from itemDetails, 1 until a detail is bound; addToCart sends it as
     * the quantity.
     */
    int moq = 1;
    private LinearLayout shareLayout;
    private LinearLayout shareNormalLayout;
    private LinearLayout toReviewLayout;
    private LinearLayout toReviewNormalLayout;
    private View headView;

    private ScheduledExecutorService scheduler;
    private TextView tv_product_detail_title_line;

    /**
     * URL of the first gallery image, reused by the offer dialog, the order dialog, the chat
     * extras and the share card; stays empty when the item has no images.
     */
    private String firstImageUrl = "";
    ViewFlipper vf_bottom;
    private LinearLayout priceLayout;
    private LinearLayout layout_offer_price;

    /**
     * Banner page counter, advanced by AutoScrollTask on the scheduler thread and overwritten by
     * onPageSelected, both while holding the imagePager lock.
     */
    int scrollCount = 0;
    CheckBox inStoryCheckBox;
    /**
     * Receives message 0 from each AutoScrollTask tick and the delayed ShowKeyboardRunnable posted
     * by showOfferDialog.
     */
    Handler handler = new HeadUploadCallback(this);
    /**
     * Raised before the favourite and follow requests go out; while true, taps on layout_inStory
     * are ignored, so a second request is not sent.
     */
    boolean favoriteBusy = false;
    /**
     * Used as a child index: bindProductDetail shows child offerType of priceLayout and of
     * vf_bottom, and the keyboard button returns vf_bottom to it.
     */
    int offerType = 0;
    /**
     * The vf_bottom child holding the comment input, shown by showReplyInput.
     */
    private int replyPageIndex = 2;
    /**
     * Sent as pageIndex by requestComments, with a page size of 12; starts at page 1.
     */
    int commentPageIndex = 1;

    private final int requestCode = 4;
    /**
     * Last price the user offered; 0 means none, so showOfferDialog leaves the field empty, and
     * submitOffer sends this value as sumPrice.
     */
    double offeredPrice = 0;
    /**
     * 数据请求是否完成
     **/
    boolean commentsLoaded = false;
    /**
     * Cleared by requestProductDetail before each request; checkLoadingDone dismisses the loading
     * dialog only when this and commentsLoaded are both true.
     */
    boolean detailLoaded = false;

    RequestHandle detailRequest;
    RequestHandle commentRequest;
    /**
     * Holds whichever dialog was opened last, the offer dialog or the order dialog, since both
     * showOfferDialog and showOrderDialog assign it.
     */
    Dialog offerDialog;
    Dialog loadingDialog;
    private boolean introExpanded = false;
    private int warehouseTake;
    private int logistics;
    private int deliveryMethod;
    /**
     * Gallery URLs in server order, rebuilt on each bind; selectDot and onPageSelected choose
     * their dot logic from its size.
     */
    ArrayList<String> imageUrls;
    /**
     * Passes the product id as the "pid" extra, which onCreate reads back.
     */
    public static void start(Context context, int productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("pid", productId);
        context.startActivity(intent);
    }

    /**
     * The same as start, under the name the lists call.
     */
    public static void startDetail(Context context, int productId) {
        start(context, productId);
    }

    /**
     * The same as startNewTask, under the name the push receiver calls.
     */
    public static void startDetailNewTask(Context context, int productId) {
        startNewTask(context, productId);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is called from a
     * Context that is not an Activity.
     */
    public static void startNewTask(Context context, int productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("pid", productId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_product_detail);
        MyApplication.addActivity(this);
        this.productId = getIntent().getIntExtra("pid", 0);

        // Both requests are sent before initViews runs; their results come back through callback
        // objects that are handed this activity.
        requestProductDetail();
        requestComments();

        initViews();
        MobclickAgent.onEvent(this, "click_product_detail");
    }

    void requestProductDetail() {
        // Reset so that checkLoadingDone waits for this response again, including when
        // onActivityResult reloads the detail after a login.
        detailLoaded = false;
        detailRequest = ((ProductService) ApiFactory.getInstance().createApi(ProductService.class))
                .getProductDetail(productId, new ProductListCallback(this));
    }

    final void requestComments() {
        // With no product id there is nothing to query, so no request is sent and commentRequest
        // keeps its previous value.
        if (productId != 0) {
            CommentApi api = ApiFactory.getInstance().createApi(CommentApi.class);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("commentObjId", productId);
            params.put("commentType", 0);
            params.put("pageIndex", commentPageIndex);
            params.put("pageSize", 12);
            params.put("pageOffset", 1);
            params.put("userId", AppPreferences.getInstance().getUserId());
            // The handle is kept so onDestroy can cancel a request that is still in flight.
            commentRequest = api.getComments(params, new OrderDetailCallback(this));
        }
    }

    void bindProductDetail(ProductDetailsModel result) {
        // Reveals the content area once a detail has arrived.
        this.contentLayout.setVisibility(View.VISIBLE);
        offerType = result.getOfferType();
        // offerType picks which price row and which bottom bar are shown; for example, 1 shows
        // child 1 of priceLayout and child 1 of vf_bottom.
        priceLayout.getChildAt(offerType).setVisibility(View.VISIBLE);
        vf_bottom.setDisplayedChild(offerType);
        if (result != null) {
            productDetail = result;
        } else {
            productDetail = new ProductDetailsModel();
        }

        // itemDetails and merchant are built from the raw model passed in, not from productDetail.
        itemDetails = new ItemsDetails(result);
        merchant = new Merchant(result);
        moq = itemDetails.getMoq();

        if (merchant != null) {
            // The merchant's string user id is converted once here; the chat and provider handlers
            // use this int afterwards.
            merchantUserId = AppUtils.parseInt(merchant.getUserid());
        }

        tv_last_time.setText(itemDetails.getRefreshDatetime());
        ArrayList<ImgList> imgList = itemDetails.getImglist();
        imageUrls = new ArrayList<>();
        // Copies every image URL in order and remembers the first one for the dialogs, the chat
        // and the share card.
        for (int i = 0; i < imgList.size(); i++) {
            if (i == 0) {
                firstImageUrl = imgList.get(i).getPicUrl();

            }
            imageUrls.add(imgList.get(i).getPicUrl());
        }
        // Adapter mode and dots depend on the image count: one image uses mode 2 and hides every
        // dot but the first, two images use mode 3 and hide the third dot, more than two use mode
        // 1, and none leaves only the default background.
        if (imageUrls.size() == 1) {
            imagePager.setAdapter(new BannerPagerAdapter(this, imageUrls, 2));

            for (int j = 0; j < layout_dots.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) layout_dots.getChildAt(j);
                if (j == 0) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setVisibility(View.GONE);

                }
            }
        } else if (imageUrls.size() == 2) {
            imagePager.setAdapter(new BannerPagerAdapter(this, imageUrls, 3));
            for (int j = 0; j < layout_dots.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) layout_dots.getChildAt(j);
                if (j == 2) {
                    checkBox.setVisibility(View.GONE);
                }
            }
        } else if (imageUrls.size() > 2) {
            imagePager.setAdapter(new BannerPagerAdapter(this, imageUrls, 1));
        } else {
            imagePager.setBackgroundResource(R.mipmap.default_image);
        }
        // Set on every bind; setOnPageChangeListener replaces the previous listener rather than
        // adding another.
        imagePager.setOnPageChangeListener(new ImagePageChangeListener());
        String titleText;
        // Self-employed items get leading spaces before the title while tv_selfEmployed is shown,
        // a shorter run in Chinese and a longer one otherwise.
        if (itemDetails.getSelfEmployed() == 1) {
            if (AppUtils.isChinese(this)) {
                titleText = "          " + itemDetails.getTitle();
            } else {
                titleText = "                " + itemDetails.getTitle();
            }
            tv_selfEmployed.setVisibility(View.VISIBLE);
        } else {
            tv_selfEmployed.setVisibility(View.GONE);
            titleText = itemDetails.getTitle();
        }
        tv_product_title.setText(titleText);
        // A null description becomes an empty string, so setText never receives null.
        String content = itemDetails.getDescription() == null ? "" : itemDetails.getDescription();
        descriptionText.setText(content);
        // Posted to the view, so SubmitProofCallback runs on a later pass of the UI loop, after
        // this method has returned.
        descriptionText.post(new SubmitProofCallback(this));
        // Price text is the unit, a space and the formatted price; getPice is joined to an empty
        // string before formatPrice receives it.
        String price = itemDetails.getPriceUnit() + " " + AppUtils.formatPrice(itemDetails.getPice() + "");
        tv_price.setText(price);
        String costPrice = itemDetails.getPriceUnit() + AppUtils.formatPrice(itemDetails.getCostPrice());
        // The cost price is blanked when it is null, blank or not above zero; for example "0"
        // parses to 0, so formatCostPrice receives an empty string.
        if (itemDetails.getCostPrice() == null || itemDetails.getCostPrice().trim().equals("") || AppUtils.parseDouble(itemDetails.getCostPrice()) <= 0) {
            costPrice = "";
        }
        tv_costPrice.setText(AppUtils.formatCostPrice(costPrice));
        tv_product_stock.setText(String.format(getString(R.string.stock), itemDetails.getStock()));
        tv_product_buy_min.setText(String.format(getString(R.string.buy_min), itemDetails.getMoq()));
        AlertUtils.bindAddress(itemDetails.getCountryTitle(), itemDetails.getAreaTitle(), itemDetails.getArea(), tv_source_address);
        // Without a brand name both the brand and model rows are hidden, although the model text
        // is still set below.
        if (itemDetails.getBrandName() != null) {
            tv_brand.setText(itemDetails.getBrandName());
        } else {
            tv_brand.setVisibility(View.GONE);
            tv_model.setVisibility(View.GONE);
        }
        tv_model.setText(result.getContent() == null ? "" : result.getContent());
        ImageLoader.getInstance().displayImage(merchant.getUserHead(), iv_provider_icon, MyApplication.getHeadImageOptions(), MyApplication.getImageLoadingListener());
        // A favorites id of 0 means the item is not in favorites; the box itself is not clickable,
        // so taps go to layout_inStory.
        inStoryCheckBox.setChecked(itemDetails.getFavoritesID() == 0 ? false : true);
        merchantName = merchant.getFirstName() + " " + merchant.getLastName();
        tv_provider_name.setText(merchantName);
        tv_provider_company.setText(merchant.getCompany() + "");
        if (merchant.getCompanyen() != null) {
            int flagResId;
            try {
                // The country key looks up a flag resource, and 0 falls back to flag_china; any
                // exception, such as unboxing a null for a missing key, is swallowed and leaves
                // the image as it was.
                flagResId = (Integer) CountryData.buildFlagMap().get(merchant.getCompanyen());
                if (flagResId == 0) {
                    flagResId = R.mipmap.flag_china;
                }
                iv_provider_country_flag.setImageResource(flagResId);
            } catch (Exception e) {

            }
        }
        // Enterprise level 2 shows the VIP badge; any other value hides it.
        if (merchant.getEnterprise() == 2) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        // Warehouse pickup shows the down-payment percent, so a down payment of 30 ends the text
        // with "30%)"; otherwise delivery methods 2 and 3 have their own texts, and 1 or any other
        // value uses the pay-on-delivery text.
        if (itemDetails.getWarehouseTake() == 1) {
            tv_freight_type.setText(getString(R.string.warehouse_self_reference) + "(" + getString(R.string.ding_jin) + itemDetails.getDownPayment() + "%)");
        } else {
            switch (itemDetails.getDeliveryMethod()) {
                case 1:
                    tv_freight_type.setText(getString(R.string.logistics_distribution_dao_fu));
                    break;
                case 2:
                    tv_freight_type.setText(getString(R.string.logistics_distribution_bao_you));
                    break;

                case 3:
                    tv_freight_type.setText(getString(R.string.logistics_distribution) + "-" + getString(R.string.zhinengyunfei));
                    break;
                default:
                    tv_freight_type.setText(getString(R.string.logistics_distribution_dao_fu));
                    break;
            }

        }

        tv_product_count.setText(result.getItemsCount());
        tv_buy_count.setText(result.getProcurementCount());
        tv_register_data.setText(result.getCreateDateTime());

    }

    private void toggleIntroduce() {
        // Flips between the full description, capped at 100 lines, and the collapsed 4 lines set
        // in initViews; the icon's selected state mirrors the flag.
        introExpanded = !introExpanded;
        introduceMoreIcon.setSelected(introExpanded);
        if (introExpanded) {
            descriptionText.setMaxLines(100);
        } else {
            descriptionText.setMaxLines(4);
        }
        // Notifies the comment adapter after the header's description has changed its line limit.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Pending detail and comment requests are cancelled, with interruption allowed, before the
        // activity goes away.
        if (detailRequest != null) {
            detailRequest.cancel(true);
        }
        if (commentRequest != null) {
            commentRequest.cancel(true);
        }
        // The receiver exists only if the cart icon was tapped; it is nulled after unregistering
        // so the same receiver is not unregistered twice.
        if (cartCountReceiver != null) {
            unregisterReceiver(cartCountReceiver);
            cartCountReceiver = null;
        }
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    private void initViews() {
        // Created first because sendComment, addToCart and the favourite actions show this dialog.
        loadingDialog = LoadingDialog.create(this);
        initRefreshView();
        // Must run before the lines below that use descriptionText, introduceMoreIcon,
        // layout_inStory, layout_provider_info, inStoryCheckBox and imagePager, since
        // initHeadViews is what assigns them.
        initHeadViews();
        shareLayout = (LinearLayout) findViewById(R.id.layout_share);
        shareNormalLayout = (LinearLayout) findViewById(R.id.layout_share_normal);
        toReviewNormalLayout = (LinearLayout) findViewById(R.id.layout_to_review_normal);
        toReviewLayout = (LinearLayout) findViewById(R.id.layout_to_review);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        layout_offer_price = (LinearLayout) findViewById(R.id.layout_offer_price);
        layout_head = (FrameLayout) findViewById(R.id.layout_head);
        tv_return = (TextView) findViewById(R.id.tv_return);
        iv_shopping_cart = (ImageView) findViewById(R.id.iv_shopping_cart);
        tv_shopping_cart_count = (TextView) findViewById(R.id.tv_shopping_cart_count);
        tv_product_detail_title_line = (TextView) findViewById(R.id.tv_product_detail_title_line);
        et_review = (EditText) findViewById(R.id.et_review);
        btn_keyboard = (Button) findViewById(R.id.btn_keyboard);
        btn_send_review = (Button) findViewById(R.id.btn_send_review);
        vf_bottom = (ViewFlipper) findViewById(R.id.vf_bottom);
        layout_immediate_pay = (LinearLayout) findViewById(R.id.layout_immediate_pay);
        layout_provider_reached = (LinearLayout) findViewById(R.id.layout_provider_reached);
        // Collapsed height of the description; toggleIntroduce switches between this and 100
        // lines.
        descriptionText.setMaxLines(4);
        layout_offer_price.setOnClickListener(this);
        btn_send_review.setOnClickListener(this);
        introduceMoreIcon.setOnClickListener(this);
        layout_inStory.setOnClickListener(this);
        layout_provider_info.setOnClickListener(this);
        tv_return.setOnClickListener(this);
        iv_shopping_cart.setOnClickListener(this);
        // initHeadViews already called this with 500 ms; this call passes 700 ms for the same
        // pager.
        AppUtils.setScrollDuration(imagePager, 700);
        layout_provider_reached.setOnClickListener(this);
        layout_immediate_pay.setOnClickListener(this);
        btn_keyboard.setOnClickListener(this);
        // Taps reach layout_inStory instead, so the box only shows the state bound from the
        // detail.
        inStoryCheckBox.setClickable(false);
        vf_bottom.setDisplayedChild(offerType);
        shareLayout.setOnClickListener(this);
        shareNormalLayout.setOnClickListener(this);
        toReviewLayout.setOnClickListener(this);
        toReviewNormalLayout.setOnClickListener(this);
        // Shows the cart badge from the stored order tips as soon as the screen opens.
        updateCartCount();
    }

    private void initHeadViews() {
        // Inflated without a parent; the ListView it is added to as a header supplies its layout.
        headView = LayoutInflater.from(this).inflate(
                R.layout.activity_product_detail_head, null);
        layout_provider_info = (RelativeLayout) headView
                .findViewById(R.id.layout_provider_info);
        priceLayout = (LinearLayout) headView.findViewById(R.id.layout_price);
        layout_dots = (LinearLayout) headView
                .findViewById(R.id.layout_dots);
        layout_inStory = (LinearLayout) headView
                .findViewById(R.id.layout_inStory);
        inStoryCheckBox = (CheckBox) headView
                .findViewById(R.id.chb_in_story);
        tv_product_title = (TextView) headView
                .findViewById(R.id.tv_product_title);
        tv_price = (TextView) headView
                .findViewById(R.id.tv_price);
        tv_costPrice = (TextView) headView
                .findViewById(R.id.tv_costPrice);
        tv_selfEmployed = (TextView) headView
                .findViewById(R.id.tv_selfEmployed);
        tv_product_stock = (TextView) headView
                .findViewById(R.id.tv_product_stock);
        tv_product_buy_min = (TextView) headView
                .findViewById(R.id.tv_product_buy_min);
        tv_freight_type = (TextView) headView
                .findViewById(R.id.tv_freight_type);
        tv_last_time = (TextView) headView
                .findViewById(R.id.tv_last_time);
        tv_source_address = (TextView) headView
                .findViewById(R.id.tv_source_address);
        tv_model = (TextView) headView
                .findViewById(R.id.tv_model);
        tv_brand = (TextView) headView.findViewById(R.id.tv_brand);
        descriptionText = (TextView) headView
                .findViewById(R.id.tv_detail);
        iv_provider_icon = (ImageView) headView
                .findViewById(R.id.iv_provider_icon);
        iv_provider_country_flag = (ImageView) headView
                .findViewById(R.id.iv_provider_country_flag);

        iv_vip = (ImageView) headView.findViewById(R.id.iv_vip);

        tv_provider_name = (TextView) headView
                .findViewById(R.id.tv_provider_name);
        introduceMoreIcon = (ImageView) headView.findViewById(R.id.iv_introduce_more);

        tv_provider_company = (TextView) headView
                .findViewById(R.id.tv_provider_company);
        tv_review_count = (TextView) headView
                .findViewById(R.id.tv_review_count);
        tv_product_count = (TextView) headView
                .findViewById(R.id.tv_product_count);
        tv_buy_count = (TextView) headView
                .findViewById(R.id.tv_buy_count);
        tv_register_data = (TextView) headView
                .findViewById(R.id.tv_register_data);
        imagePager = (ViewPager)headView.findViewById(R.id.vp_main);
        AppUtils.setScrollDuration(imagePager, 500);
        // The list lives in the activity layout, not in the header, so it is found through the
        // activity.
        reviewList = (ListView) findViewById(R.id.lv_review);
        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, comments);
        View foot = LayoutInflater.from(this).inflate(R.layout.product_footer_view, null);
        // Header and footer are added before setAdapter, which older ListView versions require;
        // the header then takes position 0, which onItemClick accounts for.
        reviewList.addFooterView(foot);
        reviewList.addHeaderView(headView);
        reviewList.setAdapter(commentAdapter);
        reviewList.setOnItemClickListener(this);
    }

    private void initRefreshView() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        // Pull-to-load and auto-load-more are on; the listener object is handed this activity for
        // its callbacks.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setPinnedContent(false);
        refreshView.setXRefreshViewListener(new UploadCallback(this));
    }

    final void updateCartCount() {
        // The badge shows only for a positive count with a logged-in user; the text is set either
        // way, so a count of 0 leaves "0" on a hidden view.
        int orderTips = AppPreferences.getInstance().getOrderTips()
                .getShoppingCart_Quantity();
        if (orderTips > 0 && AppPreferences.getInstance().isLoggedIn()) {
            tv_shopping_cart_count.setVisibility(View.VISIBLE);
        } else {
            tv_shopping_cart_count.setVisibility(View.GONE);
        }
        tv_shopping_cart_count.setText( "" + orderTips);
    }
    final boolean checkLoadingDone() {
        // If only one of the two flags is true, the dialog stays up and false is returned.
        boolean result = detailLoaded && commentsLoaded;
        if (result) {
            loadingDialog.dismiss();
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new executor is made on every start; the first tick comes after 1 second, then one
        // every 2 seconds.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 2, TimeUnit.SECONDS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shutting down stops further ticks; a task already running still finishes.
        scheduler.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause may have shut the scheduler down without a following onStart.
        if (scheduler.isShutdown()) {
            // For example, after onPause and then onResume with no onStop, this block makes the
            // replacement; after onStop and onStart, onStart has already made a live executor and
            // this block is skipped.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 2, TimeUnit.SECONDS);
        }
    }

    /**
     * 判断商品是否下架,下架返回True
     */
    public boolean isItemOnShelf() {
        // Starts as true, so an unloaded item also returns true; only a loaded item with status 10
        // returns false, and a loaded item with any other status also shows the off-shelf toast.
        // Callers go ahead only on false.
        boolean result = true;
        if (itemDetails !=null){
            if (itemDetails.getStatus()!=10){
                AppUtils.showToast(getString(R.string.alter_off_shelve));
            }else {
                result = false;
            }
        }

        return result;

    }


    @Override
    public void onClick(View v) {
        // Most cases below first require isItemOnShelf to return false, then a login, then that
        // the user is not the merchant.
        switch (v.getId()) {
            case R.id.layout_share:
            case R.id.layout_share_normal:
                // The item id must parse to a non-zero int; a non-numeric id throws inside the try
                // and the tap is ignored.
                if (!isItemOnShelf()&&itemDetails!=null){
                    try {
                        if (Integer.parseInt(itemDetails
                            .getItemid() == null ? "0" : itemDetails
                            .getItemid()) != 0) {
                            shareProduct();
                        }
                    } catch (Exception e) {
                    }
                }

                break;
            case R.id.layout_to_review:
            case R.id.layout_to_review_normal:
                if (!isItemOnShelf()) {
                    if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.start(this);
                } else {
                    // Posting requires a first name in the login info; a null or blank name gets a
                    // toast instead.
                    String loginName = AppPreferences.getInstance().getLoginInfo().getFirstName();
                    if (loginName == null || loginName.trim().equals("")) {
                        AppUtils.showToast(this, getString(R.string.your_name_is_null));
                    } else {
                        showReplyInput();
                        // Clearing replyComment makes the next send a top-level comment with
                        // parentId 0.
                        replyComment = null;
                        // 隐藏提示
                        et_review.setHint("");
                    }
                }

                }

                break;
            case R.id.layout_offer_price:
                if (!isItemOnShelf()&&productDetail!=null){
                    MobclickAgent.onEvent(this, "click_offer_price");
                    if (AppPreferences.getInstance().isLoggedIn()) {
                        // Users cannot offer on their own item; the dialog also needs a non-zero
                        // item id.
                        if (AppPreferences.getInstance().getUserId() != AppUtils.parseInt(merchant.getUserid())) {
                            if (itemDetails != null && AppUtils.parseInt(itemDetails.getItemid()) != 0) {
                                showOfferDialog();
                            }
                        } else {
                            AppUtils.showToast(this, getString(R.string.can_not_offer_price_to_your_own));
                        }
                    } else {
                        LoginActivity.start(this);
                    }
                }

                break;

            case R.id.btn_keyboard:
                AppUtils.toggleKeyboard(this, et_review);
                // Returns the bottom bar from the reply input to the offer bar and drops any reply
                // target.
                vf_bottom.setDisplayedChild(offerType);
                replyComment = null;
                break;
            case R.id.btn_send_review:
                if (!isItemOnShelf()) {
                    if (itemDetails != null && AppPreferences.getInstance().isLoggedIn()) {
                        sendComment();
                    } else {
                        LoginActivity.start(this);
                    }
                }
                break;
            case R.id.layout_inStory:
                if (!isItemOnShelf()) {
                    if (!AppPreferences.getInstance().isLoggedIn()) {
                        // Request code 8 lets onActivityResult reload the detail when the login
                        // returns result 107.
                        LoginActivity.startForResult(this, 8);
                    } else {
                        // Ignored while a favourite or follow request is pending.
                        if (!favoriteBusy) {
                            // A merchant id that converts to 0 is rejected with a toast before the
                            // Integer.parseInt below is reached.
                            if (AppUtils.parseInt(merchant.getUserid())==0){
                                AppUtils.showToast(this, getString(R.string.error_parame_error));
                                return;
                            }
                            if (AppPreferences.getInstance().getUserId() == Integer.parseInt(merchant.getUserid())) {
                                AppUtils.showToast(this, getString(R.string.can_not_favorite_your_own));
                            } else {
                                // A checked box, meaning favoritesID is non-zero, calls
                                // addToFavorites, which sends that id to deleteProduct; an
                                // unchecked box calls followMerchant.
                                if (inStoryCheckBox.isChecked()) {
                                    addToFavorites();
                                } else {
                                    followMerchant();
                                }
                            }
                        }
                    }
                }

                break;
            case R.id.layout_provider_reached:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.start(this);
                } else {
                    // merchantUserId is 0 until a detail is bound, so the tap does nothing before
                    // that.
                    if (merchantUserId != 0) {
                        // Compared as strings: the logged-in id is turned into text, so 42 becomes
                        // "42", and matched against the merchant's id string.
                        if (merchant.getUserid().equals(AppPreferences.getInstance().getUserId() + "")) {
                            AppUtils.showToast(this, getString(R.string.alter_can_not_talk_with_self));
                        } else {
                            MobclickAgent.onEvent(this, "click_message_send_product_detail");
                            openChat();
                        }
                    }
                }
                break;
            case R.id.layout_immediate_pay:
                if (!isItemOnShelf()&& itemDetails != null && merchant!=null) {
                    if (!AppPreferences.getInstance().isLoggedIn()) {
                        // Request code 1000 is used here; onActivityResult reloads only for code
                        // 8, so this login does not reload the detail.
                        LoginActivity.startForResult(this, 1000);
                    } else {
                        if (AppUtils.parseInt(merchant.getUserid()) == AppPreferences.getInstance().getUserId()) {
                            AppUtils.showToast(this, getString(R.string.alter_can_not_buy_self));
                        } else {
                            showOrderDialog();
                        }
                    }
                }
                break;
            case R.id.tv_return:
                finish();
                break;
            case R.id.iv_shopping_cart:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    MobclickAgent.onEvent(this, "click_order_shopping_cart_detail");
                    // 只注册一次,避免重复注册的接收器泄漏
                    if (cartCountReceiver == null) {
                        cartCountReceiver = new CartCountReceiver();
                        // The "action_number" filter matches the check in CartCountReceiver, which
                        // refreshes the badge.
                        IntentFilter filter = new IntentFilter(
                                "action_number");
                        AppUtils.registerAppReceiver(this, cartCountReceiver, filter);
                    }
                    ShoppingCartActivity.start(ProductDetailActivity.this);
                } else {
                    LoginActivity.start(this);
                }

                break;
            case R.id.iv_introduce_more:
                toggleIntroduce();
                break;
            case R.id.layout_provider_info:
                // Opens the merchant's page by numeric id, which is 0 if no detail has been bound.
                ProviderDetailActivity.startByUserId(this, merchantUserId, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Inner, non-static class, so onReceive can call this activity's updateCartCount directly.
     */
    class CartCountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Checks the action again even though the filter only admits "action_number".
            if (action.equals("action_number")) {
                updateCartCount();
            }
        }
    }

    /**
     * 打开聊天页
     */
    final void openChat() {
        // First hands the merchant's phone, avatar, id and joined name to
        // AppUtils.openConversation, then starts ChatActivityDetail with the product card data.
        AppUtils.openConversation(this, merchant.getPhone(),
                merchant.getUserHead(), merchant.getUserid(), merchant.getFirstName()
                        + merchant.getLastName());
        Intent bulletinIntent = new Intent(this,ChatActivityDetail.class);
        // The conversation mark is "1_" followed by the item id; item "57" gives "1_57".
        bulletinIntent.putExtra("conversationMark", "1_"+itemDetails.getItemid());
        bulletinIntent.putExtra("userId", merchant.getPhone()+"");
        bulletinIntent.putExtra("isFirst", true);
        // A null item id is sent as 0.
        bulletinIntent.putExtra("itemID", Integer.parseInt(itemDetails.getItemid() == null ? "0" : itemDetails
                .getItemid()));
        bulletinIntent.putExtra("title", itemDetails.getTitle()+"");
        // The picture is firstImageUrl unless the item has no image list at all, in which case it
        // is empty.
        bulletinIntent.putExtra("picUrl", itemDetails.getImglist() == null ? "" : firstImageUrl + "");
        bulletinIntent.putExtra("unit", itemDetails.getPriceUnit());
        bulletinIntent.putExtra("price", itemDetails.getPice() + "");
        bulletinIntent.putExtra("productType", 1);
        bulletinIntent.putExtra("freight_type", getFreightType());
        bulletinIntent.putExtra("country", itemDetails.getCountryTitle()+"");
        // City is the area title, then a dash and the area when one is set; title "North" with
        // area "East" gives "North-East", and a null area gives "North".
        bulletinIntent.putExtra("city",  (itemDetails.getAreaTitle()==null?"":itemDetails.getAreaTitle())+  (itemDetails.getArea()==null?"":"-"+itemDetails.getArea()));
        bulletinIntent.putExtra("firstInName", merchant.getFirstName() + merchant.getLastName()
        );
        // The last offered price travels as text; before any offer it is "0.0".
        bulletinIntent.putExtra("offered_price", offeredPrice + "");
        bulletinIntent.putExtra("offered_date", AppUtils.currentDate());
        bulletinIntent.putExtra("uid", merchant.getUserid()+"");
        ChatActivityDetail.start(this, bulletinIntent);
    }


    /**
     * @des:获得商品运费方式
     */
    private int getFreightType() {
        // Default 1 covers warehouse pickup and items without logistics 1; with logistics 1,
        // delivery method 2 gives 2 and every other method gives 3. For example warehouseTake 0,
        // logistics 1 and deliveryMethod 1 return 3.
        int freightType = 1;
        if (itemDetails.getWarehouseTake() != 1) {
            if (itemDetails.getLogistics() == 1) {
                switch (itemDetails.getDeliveryMethod()) {
                    case 1:
                        freightType = 3;
                        break;
                    case 2:
                        freightType = 2;
                        break;
                    default:
                        freightType = 3;
                        break;
                }
            }
        }
        return freightType;

    }

    /**
     * 显示出价窗口
     */
    public void showOfferDialog() {
        offerDialog = new OfferPriceDialog(this);
        offerDialog.setContentView(R.layout.layout_dialog_offer_price_product);
        final EditText editText = (EditText) offerDialog.findViewById(R.id.et_price);
        ImageView iv_image = (ImageView) offerDialog.findViewById(R.id.iv_image);
        offerDialog.findViewById(R.id.iv_close).setOnClickListener(new CloseOfferDialogListener(this));
        // A previous offer is pre-filled, so 12.5 shows "12.5"; 0 leaves the field empty.
        if (offeredPrice > 0) {
            editText.setText(offeredPrice + "");
        }
        ImageLoader.getInstance().displayImage(firstImageUrl, iv_image, MyApplication.getDetailImageOptions(), MyApplication.getImageLoadingListener());
        editText.setFilters(AlertUtils.priceFilters(this));
        offerDialog.findViewById(R.id.layout_content).setOnClickListener(new OfferLayoutClickListener(this, editText));
        ((TextView) offerDialog.findViewById(R.id.tv_offer_buy_title)).setText(itemDetails.getTitle());
        final Button sendButton = (Button) offerDialog.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new SendOfferListener(this, editText));
        offerDialog.show();
        // The keyboard is requested 200 ms after show(), through the activity's handler.
        handler.postDelayed(new ShowKeyboardRunnable(this, editText), 200);
        // The cancel listener is handed the price field as well.
        offerDialog.setOnCancelListener(new InfoSubmitCallback(this, editText));
    }

    /**
     * 提交出价
     */
    final void submitOffer() {
        // Builds a fixed request where location, units and freight are constants; only the title,
        // sumPrice, procurementID from the item id and merchantID vary, and it is sent through
        // api.cancelOffer with OssUploadCallback receiving the result.
        ProductApi2 api = ApiFactory.getInstance().createApi(
                ProductApi2.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("countryID", 69);
        params.put("cityID", 0);
        params.put("area", 0);
        params.put("areaName", 0);
        params.put("title", itemDetails.getTitle());
        // offeredPrice must be set before this call, since it is read here and not passed in.
        params.put("sumPrice", offeredPrice);
        params.put("priceUnitID", 2);
        params.put("freightType", 3);
        params.put("freight", 0);
        params.put("freightUnitID", 2);
        params.put("procurementID", itemDetails.getItemid());
        params.put("describeorremark", "新版本无描述");
        params.put("merchantID", merchant.getUserid());
        params.put("imgUrl", "");
        params.put("offerType", 1);
        api.cancelOffer(params, new OssUploadCallback(this));
    }

    /**
     * 发送评价
     */
    private void sendComment() {
        // Checks run in order: empty or blank, then over 150 characters, then emoji. Length is
        // measured before trimming, so 148 letters plus three trailing spaces are rejected, while
        // only the trimmed text is sent.
        String content = et_review.getText().toString();
        if (content != null && !content.trim().equals("")) {
            if (content.length() > 150) {
                AppUtils.showToast(getString(R.string.alter_comment_more));
            } else {
                if (AppUtils.containsEmoji(content)) {
                    AppUtils.showToast(getString(R.string.content_cannot_have_biao_qing));
                } else {
                    // The loading dialog is shown only once the text has passed every check.
                    loadingDialog.show();
                    int parentId = 0;
                    int commentUserId = 0;
                    // A reply sends the target comment's id and author id; a top-level comment
                    // sends 0 for both.
                    if (replyComment != null) {
                        parentId = replyComment.getId();
                        commentUserId = replyComment.getUserId();
                    }
                    CommentApi api = ApiFactory.getInstance().createApi(CommentApi.class);
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("userId",  AppPreferences.getInstance().getUserId());
                    params.put("commentType", 0);
                    params.put("commentObjId", productId);
                    params.put("content", content.trim());
                    params.put("parentId", parentId);
                    params.put("commentUserId", commentUserId);
                    // commentObjUserId is the merchant's id, 0 if no detail has been bound.
                    params.put("commentObjUserId", merchantUserId);
                    api.addComment(params, new SubmitCommentCallback(this));
                }
            }
        } else {
            AppUtils.showToast(getString(R.string.alter_comment_not_null));
        }
    }

    public void addToFavorites() {
        // favoriteBusy is raised before the request, so layout_inStory ignores taps until it is
        // cleared.
        loadingDialog.show();
        favoriteBusy = true;
        ((ProductService) ApiFactory.getInstance().createApi(ProductService.class))
                .deleteProduct(itemDetails.getFavoritesID(), Integer.parseInt(itemDetails.getItemid()), new AuthSubmitCallback(this));

    }

    /**
     * 显示订单支付提示框
     */
    public void showOrderDialog() {
        // Reuses the offerDialog field for the order sheet, with a translucent theme and no title
        // bar.
        offerDialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        // 无标题
        offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置显示的内容
        offerDialog.setContentView(R.layout.order_detail);

        // 设置对话框的内容
        TextView title = (TextView) offerDialog.findViewById(R.id.tv_dialog_title);

        TextView price = (TextView) offerDialog
                .findViewById(R.id.tv_dialog_price);

        TextView tv_freight_type_dialog = (TextView) offerDialog
                .findViewById(R.id.tv_freight_type_dialog);
        Button cartButton = (Button) offerDialog
                .findViewById(R.id.tv_add_shopping_cart);
       Button immediate_payButton = (Button) offerDialog
                .findViewById(R.id.immediate_settlement);

        TextView iv_dialog_stock = (TextView) offerDialog
                .findViewById(R.id.tv_dialog_stock);
        TextView tv_moq = (TextView) offerDialog
                .findViewById(R.id.tv_moq);
        ImageView iv_order_head = (ImageView) offerDialog
                .findViewById(R.id.iv_order_head);
        final EditText et_dialog_number = (EditText) offerDialog
                .findViewById(R.id.et_dialog_number);
        // Unlike the header, this price is not passed through formatPrice.
        price.setText(itemDetails.getPriceUnit() + " "
                + itemDetails.getPice() + "");
        title.setText( itemDetails.getTitle() + "");
        // The image loads only when the item has at least one picture, which is when firstImageUrl
        // was set.
        if (itemDetails.getImglist() != null&& itemDetails.getImglist().size()>0) {
            ImageLoader.getInstance().displayImage(firstImageUrl, iv_order_head, MyApplication.getDetailImageOptions(), MyApplication.getImageLoadingListener());
        }

        // Warehouse pickup wins; otherwise text is set only when logistics is 1 and the delivery
        // method is 1, 2 or 3, and any other combination keeps the layout's default text.
        if(itemDetails.getWarehouseTake()==1){
            tv_freight_type_dialog.setText(getString(R.string.warehouse_self_reference));
        }else{
            if (itemDetails.getLogistics() == 1) {
                switch (itemDetails.getDeliveryMethod()) {
                    case 1:
                        tv_freight_type_dialog.setText(getString(R.string.logistics_distribution)+"-"+getString(R.string.Freight_to_pay));
                        break;
                    case 2:
                        tv_freight_type_dialog.setText(getString(R.string.logistics_distribution)+"-"+getString(R.string.map_freight_bao_you));
                        break;
                    case 3:
                        tv_freight_type_dialog.setText(getString(R.string.logistics_distribution)+"-"+getString(R.string.zhinengyunfei));
                        break;
                }
            }
        }
        tv_moq.setText(itemDetails.getMoq()+" "+itemDetails.getAmountUnit());

        immediate_payButton.setOnClickListener(new OrderSettlementListener(this));
        cartButton.setOnClickListener(new AddCartListener(this));
        title.setText(itemDetails.getTitle() + "");
        iv_dialog_stock.setText(String.format(
                getString(R.string.tv_stock), itemDetails.getStock()));
        offerDialog.findViewById(R.id.btn_exist).setOnClickListener(
                new DialogExitListener(this));
        offerDialog.findViewById(R.id.layout_all).setOnClickListener(
                new GoodsListClickListener(this));
        // The quantity field starts at the minimum order quantity, so moq 5 shows "5"; the text
        // watcher and the left and right buttons are all handed this field.
        et_dialog_number.setText("" + itemDetails.getMoq());
        et_dialog_number.addTextChangedListener(new AboutLayoutRunnable(this, et_dialog_number));
        offerDialog.findViewById(R.id.btn_dialog_left).setOnClickListener(
                new GetGoodsListener(this, et_dialog_number));
        offerDialog.findViewById(R.id.btn_dialog_right).setOnClickListener(new BuyListCallback(this, et_dialog_number));
        offerDialog.show();

    }

    final void refreshOrderTips() {
        // Queries with an empty parameter map; the reply goes to OrderTipsCallback.
        ApiFactory.getInstance().createApi(OrderApi.class)
                .queryOrderTips(new HashMap<String, Object>(), new OrderTipsCallback(this));
    }

    /**
     * 添加到购物车
     */
    final void addToCart() {
        // Delivery fields are copied from the item; when logistics is 1 the method is sent as 0,
        // so logistics 1 with method 2 sends deliveryMethod 0.
        if (itemDetails != null) {
            warehouseTake = itemDetails.getWarehouseTake();
            logistics = itemDetails.getLogistics();
            deliveryMethod = itemDetails.getDeliveryMethod();
            if (logistics == 1) {
                deliveryMethod = 0;
            }
        }

        loadingDialog.show();
        OrderService api = ApiFactory.getInstance().createApi(OrderApi.class);
        MobclickAgent.onEvent(this, "click_order_shopping_cart_add");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("itemID", itemDetails.getItemid());
        params.put("merchantID", merchant.getUserid());
        // quantity is the moq field, 1 unless bindProductDetail set it.
        params.put("quantity", moq);
        params.put("warehouseTake", warehouseTake);
        params.put("logistics", logistics);
        params.put("deliveryMethod", deliveryMethod);
        api.cancelOrder(params, new FavoriteCancelCallback(this));

    }

    private void followMerchant() {
        // Raises favoriteBusy like addToFavorites, then sends the user id, the constant 1 and the
        // item id to submitProductRating.
        loadingDialog.show();
        favoriteBusy = true;
        ApiFactory.getInstance().createApi(ProductApi.class)
                .submitProductRating((int) AppPreferences.getInstance().getUserId(), 1, AppUtils.parseInt(itemDetails.getItemid()), new GroupClickListener(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Order of checks: login, then the off-shelf check, then a non-empty first name, then row
        // handling.
        if (!AppPreferences.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
        } else {
            if (!isItemOnShelf()) {
                String loginName = AppPreferences.getInstance().getLoginInfo().getFirstName();
                if (loginName == null || loginName.trim().equals("")) {
                    AppUtils.showToast(this, getString(R.string.your_name_is_null));
                } else {
                    // 头部和底部视图不对应任何评论
                    if (comments == null || comments.size() == 0
                            || position < 1 || position > comments.size()) {
                        // Position 0 is the header and position size+1 is the footer; with 3
                        // comments, positions 1 to 3 pick comments 0 to 2, while positions 0 and 4
                        // just open the input.
                        showReplyInput();
                    } else {
                        CommentMode comment = comments.get(position - 1);
                        // Replying to one's own comment is refused with a toast.
                        if (AppPreferences.getInstance().isLoggedIn() &&
                                comment.getUserId() == AppPreferences.getInstance().getUserId()) {
                            AppUtils.showToast(this, getString(R.string.can_not_review_self));
                        } else {
                            replyComment = comments.get(position - 1);
                            showReplyInput();
                            // The hint names the target: the hui_fu text, then "@", then the
                            // author's user name.
                            et_review.setHint(getString(R.string.hui_fu) + "@" + replyComment.getUserName());
                        }
                    }
                }

            }

        }
    }

    private void showReplyInput() {
        // Switches the bottom bar to the reply input, then shows the keyboard and focuses
        // et_review.
        vf_bottom.setDisplayedChild(replyPageIndex);
        AppUtils.showKeyboard(this, et_review);
        et_review.requestFocus();
    }


    /**
     * With one image this repeats the single-image setup; with two, the loop stops before the last
     * dot, which bindProductDetail hid, so index 1 checks dot 1 and unchecks dot 0; otherwise only
     * the dot at index is checked.
     */
    private void selectDot(int index) {
        if (imageUrls.size() == 1) {
            for (int j = 0; j < layout_dots.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) layout_dots
                        .getChildAt(j);
                if (j == 0) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        } else if (imageUrls.size() == 2) {
            for (int j = 0; j < layout_dots.getChildCount() - 1; j++) {
                CheckBox checkBox = (CheckBox) layout_dots
                        .getChildAt(j);
                if (index == j) {
                    checkBox.setChecked(true);

                } else {
                    checkBox.setChecked(false);

                }
            }

        } else {
            for (int j = 0; j < layout_dots.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) layout_dots
                        .getChildAt(j);
                if (index == j) {
                    checkBox.setChecked(true);

                } else {
                    checkBox.setChecked(false);

                }
            }
        }

    }

    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread and shares the imagePager lock with onPageSelected, so
            // an increment and a manual reset do not interleave; the page change is handed to
            // handler as message 0 instead of touching the ViewPager from this thread.
            synchronized (imagePager) {
                scrollCount++;
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 8 with result 107 reloads the detail, which also clears detailLoaded.
        if (requestCode == 8 && resultCode == 107) {
            requestProductDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every result so it can finish a share flow started from
        // shareProduct.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片轮播页面切换监听器
     */
    class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            synchronized (imagePager) {
                // A swipe resets the counter to the page shown, so scrollCount follows the page
                // the user chose.
                scrollCount = position;
            }
            // Dots cycle by image count: two images use position%2 and any other count uses
            // position%3, so page 7 with five images checks dot 1.
            if(imageUrls.size()==2){
                selectDot(position%2);
            }else {
                selectDot(position%3);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * 分享产品
     */
    private void shareProduct() {
        // Needs a non-null item id other than "0"; the URL is filled with the item id, "cn" or
        // "en" by locale, and the current time in milliseconds.
        if (itemDetails!=null&&itemDetails.getItemid() != null && !itemDetails.getItemid().equals("0")) {
            String locale = AppUtils.isChinese(this) ? "cn" : "en";
            String url = String.format(ApiUrls.WECHAT_ITEM_SHARE_URL,
                    itemDetails.getItemid(), locale, System.currentTimeMillis() + "");
            // The share image is the first gallery image, or empty when the item has none.
            String imgUrl = itemDetails.getImglist() != null && itemDetails.getImglist().size() > 0 ? firstImageUrl : "";
            // Type 1 goes to AlertUtils.shareItem together with the title and description, each
            // turned into an empty string when null.
            int wechatItemType = 1;
            AlertUtils.shareItem(wechatItemType, this, itemDetails.getTitle() == null ? "" : itemDetails.getTitle(),
                    itemDetails.getDescription() == null ? "" : itemDetails.getDescription(),
                    url, imgUrl);
        }
    }

}
