/*
 * Shows one provider's profile in a header above a grid that switches between the provider's
 * product listings (tab 1) and purchase requests (tab 2). onCreate builds the views, then requests
 * the profile and the first page of the tab picked by the launching intent. Replies come back
 * through listener objects built with this activity, and bindData fills the header from a
 * ProviderDetailMode. tabType decides the adapter, the column count, the load-complete flag and
 * how grid clicks map to items, so a tab switch updates all of them together. The chat, favorite
 * and share actions do nothing until providerDetail has been set by bindData.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import api.ProductApi;
import adapter.BuyListWithEmptyAdapter;
import adapter.OfferListAdapter;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import service.FavoriteApi;
import app.session.AppPreferences;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.biz.product.ImageActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import endpoints.ApiUrls;
import com.galmetra.apartsman.huanxin.ChatManager;
import com.galmetra.apartsman.huanxin.ui.ChatActivityDetail;
import com.galmetra.apartsman.model.BuyListModel;
import com.galmetra.apartsman.model.ProductInfo;
import com.galmetra.apartsman.model.provider.ProviderDetailMode;
import com.galmetra.apartsman.widget.HeaderGridView;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.ReboundScrollView;
import com.galmetra.apartsman.widget.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProviderDetailActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,ReboundScrollView.OnScrollChangedListener{
    /**
     * Line limit for the collapsed about text; toggleAboutUs switches between this and 100 lines.
     */
    static final int COLLAPSED_ABOUT_LINES = 3;
    /*Views*/
    HeaderGridView gridView;
    /**
     * Used only for pull-up load-more; initRefreshView turns pull-to-refresh off.
     */
    XRefreshView refreshView;

    private LinearLayout titleLayout;
    private LinearLayout reachLayout;
    private LinearLayout shareLayout;

    private View headerView;

    /**
     * Null until bindData runs, which is why the click handlers check it before use.
     */
    ProviderDetailMode providerDetail;
    private ProductApi providerApi;
    /**
     * Read from the "userId" intent extra, defaulting to 0, and sent with every profile, list and
     * favorite request.
     */
    private int providerUserId;
    /**
     * addFavorite and cancelFavorite replace this with a cancelable dialog, so the field holds the
     * dialog shown most recently.
     */
    Dialog loadingDialog;
    OfferListAdapter productAdapter;
    BuyListWithEmptyAdapter buyAdapter;
    ArrayList<ProductInfo> products;
    ArrayList<BuyListModel> buys;
    /*Flags*/
    boolean userLoaded;
    boolean buysLoaded;
    boolean productsLoaded;
    /*Header Views*/
    private TextView backButton;
    TextView favoriteButton;
    private TextView editButton;
    private ImageView headImage;
    private TextView nameText;
    private TextView companyText;
    private TextView addressText;
    TextView aboutText;
    private TextView aboutEmptyText;
    ImageView aboutMoreIcon;
    TextView likeCountText;
    private TextView publishCountText;
    private TextView authorText;

    private RelativeLayout authorLayout;
    private RelativeLayout productTabLayout;
    private RelativeLayout buyTabLayout;

    /*Variables*/
    int tabType = 2;/*1.产品 2.需求 */
    /**
     * One-based page indices sent with the list requests; each tab keeps its own page.
     */
    int productPage = 1;
    int buyPage = 1;
    private boolean aboutExpanded = false;
    /**
     * Both tabs request 8 items per page.
     */
    private final int pageSize = 8;
    /**
     * Kept per tab so updateLoadComplete can restore the right load-more state on refreshView
     * after a tab switch.
     */
    boolean buyLoadComplete = false;
    boolean productLoadComplete = false;
    /**
     * Set before a favorite add or cancel request; onClick ignores favorite taps while it is true.
     */
    boolean favoriteBusy = false;

    /**
     * Puts no "productType" extra, so the page opens on the products tab.
     */
    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, ProviderDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void startNewTask(Context context, int userId) {
        Intent intent = new Intent(context, ProviderDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A productType of 2 opens the requests tab and 1 opens products; loadCurrentTabData loads
     * data only for 1 or 2.
     */
    public static void startByUserId(Context context, int userId, int productType) {
        Intent intent = new Intent(context, ProviderDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("productType", productType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_detail);
        // initViews has to run first: loadProviderDetail shows loadingDialog, and the loads use
        // providerApi and providerUserId, all set there.
        initViews();
        loadProviderDetail();
        loadCurrentTabData();
    }


    private void initViews() {
        /*init views*/
        gridView = (HeaderGridView) findViewById(R.id.gridView);
        // Inflated without a parent and added to the grid as a header view, so it scrolls with the
        // items and takes grid position 0.
        headerView = LayoutInflater.from(ProviderDetailActivity.this).inflate(R.layout.activity_provider_detail_head,null);
        titleLayout=(LinearLayout) findViewById(R.id.layout_title);
        reachLayout = (LinearLayout) findViewById(R.id.provoider_reached);
        shareLayout = (LinearLayout) findViewById(R.id.layout_share);
        backButton = (TextView) findViewById(R.id.tv_back);

        initRefreshView();
        // Must come before selectTab below, because the tab layouts are looked up here.
        initHeaderViews();

        /*init data*/
        products = new ArrayList<ProductInfo>();
        buys = new ArrayList<BuyListModel>();
        // Overrides the field default of 2. Without the extra the products tab (1) is used; the
        // highlighted tab, adapter and columns below follow tabType.
        tabType = getIntent().getIntExtra("productType", 1);
        providerUserId = getIntent().getIntExtra("userId", 0);
        loadingDialog = LoadingDialog.create(this);
        providerApi = ApiFactory.getInstance().createApi(ProductApi.class);
        // The adapters hold the same products and buys lists, so filling a list and notifying its
        // adapter refreshes the grid.
        productAdapter = new OfferListAdapter(this,products, MyApplication.getProductImageOptions(),0);
        productAdapter.setPaddingEnabled(true);
        buyAdapter = new BuyListWithEmptyAdapter(this, buys);

        /*init adapter*/
        gridView.addHeaderView(headerView);
        // With productType 2: buyAdapter, one column, requests tab highlighted. With 1:
        // productAdapter, two columns, products tab highlighted.
        gridView.setAdapter(tabType == 2 ? buyAdapter : productAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setNumColumns(tabType == 2 ? 1 : 2);
        selectTab(tabType == 2 ? buyTabLayout : productTabLayout);
        backButton.setOnClickListener(this);
        reachLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    /**
     * Looks up the header widgets inside headerView rather than the activity layout, and routes
     * their clicks to onClick; the products tab chosen here is replaced by initViews' selectTab
     * call.
     */
    private void initHeaderViews() {
        favoriteButton = (TextView) headerView.findViewById(R.id.tv_zan);
        editButton = (TextView) headerView.findViewById(R.id.tv_edit);
        headImage = (ImageView) headerView.findViewById(R.id.iv_head);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        companyText = (TextView) headerView.findViewById(R.id.tv_company);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);
        aboutText = (TextView) headerView.findViewById(R.id.tv_company_info);
        aboutEmptyText = (TextView) headerView.findViewById(R.id.tv_company_info_null);
        aboutMoreIcon = (ImageView) headerView.findViewById(R.id.iv_company_info_more);
        likeCountText = (TextView) headerView.findViewById(R.id.tv_zan_count);
        publishCountText = (TextView) headerView.findViewById(R.id.tv_comment_count);
        authorText = (TextView) headerView.findViewById(R.id.tv_authored);
        authorLayout = (RelativeLayout) headerView.findViewById(R.id.layout_author);
        productTabLayout = (RelativeLayout) headerView.findViewById(R.id.layout_product);
        buyTabLayout = (RelativeLayout) headerView.findViewById(R.id.layout_buy);


        aboutMoreIcon.setOnClickListener(this);
        productTabLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        buyTabLayout.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        selectTab(productTabLayout);
        aboutText.setMaxLines(COLLAPSED_ABOUT_LINES);
    }

    private void initRefreshView() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        refreshView.setPullLoadEnable(true);
        refreshView.setPullRefreshEnable(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new XRefreshCallback(this));
    }

    /**
     * Clears both tabs before selecting the given one, so exactly one tab appears highlighted.
     */
    private void selectTab(View view) {
        productTabLayout.setSelected(false);
        buyTabLayout.setSelected(false);
        view.setSelected(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The logged-in owner sees the edit button; everyone else sees the favorite button, selected
     * when favoriteId is above 0.
     */
    void bindData(ProviderDetailMode providerDetail) {
        this.providerDetail = providerDetail;
        if (AppPreferences.getInstance().isLoggedIn() && AppPreferences.getInstance().getUserId() == providerDetail.getUserID()) {
            editButton.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setSelected(providerDetail.getFavoriteId() > 0);
        }
        ImageLoader.getInstance().displayImage(providerDetail.getHead(), headImage, MyApplication.getHeadImageOptions());
        nameText.setText(providerDetail.getUserName());
        companyText.setText(providerDetail.getCompany());
        // An empty address leaves the text blank; otherwise the localized prefix and a space come
        // before it.
        addressText.setText(providerDetail.getAddress().equals("") ? "" : getString(R.string.address_from) + " " + providerDetail.getAddress());
        // A null or whitespace-only about text shows the empty placeholder and hides the expand
        // icon.
        if (providerDetail.getAboutUs() == null || providerDetail.getAboutUs().trim().equals("")) {
            aboutEmptyText.setVisibility(View.VISIBLE);
            aboutText.setVisibility(View.GONE);
            aboutMoreIcon.setVisibility(View.GONE);
        } else {
            aboutText.setText(providerDetail.getAboutUs());
            // Queued with post rather than run now, so it runs on a later turn of the UI thread's
            // message queue, after the new text is set.
            aboutText.post(new AboutLayoutRunnable(this));
            aboutEmptyText.setVisibility(View.GONE);
            aboutText.setVisibility(View.VISIBLE);
        }
        likeCountText.setText(providerDetail.getLikeTotal());
        publishCountText.setText(providerDetail.getPublishTotal());
        // An enterprise value of 2 selects the author layout and chooses the first of the two
        // authentication strings.
        authorLayout.setSelected(providerDetail.getEnterprise() == 2);
        authorText.setText(providerDetail.getEnterprise() == 2 ? getString(R.string.no_membership_authentication) : getString(R.string.no_membership_authentication2));
        refreshAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_share:
                if (providerDetail != null) {
                    shareProvider();
                }
                break;
            case R.id.iv_head:
                if (providerDetail != null && providerDetail.getHead() != null) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add(providerDetail.getHead());
                    ImageActivity.start(this, images, 0);
                }
                break;
            case R.id.tv_edit:
                MyInfoActivity.start(this);
                break;
            case R.id.tv_back:
                finish();
                break;
            // Chat needs a login, is refused for the provider's own profile, and keys the contact
            // by the provider's phone number; the contact is saved before the chat screen opens.
            case R.id.provoider_reached:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.start(this);
                } else {
                    if (providerDetail == null) {
                        return;
                    }
                    if(providerDetail.getUserID() == AppPreferences.getInstance().getUserId()){
                        AppUtils.showToast(ProviderDetailActivity.this,getString(R.string.alter_can_not_talk_with_self));
                        return;
                    }
                    EaseUser user = new EaseUser(""+providerDetail.getPhone());
                    user.setAvatar(providerDetail.getHead());
                    user.setNick(providerDetail.getUserName());
                    user.setUserId(providerDetail.getUserID());
                    ChatManager.getInstance().saveContact(user);
                    AppUtils.saveChatUser(this, providerDetail.getPhone(), providerDetail.getHead(), providerDetail.getUserID()+"", providerDetail.getUserName()+"");
                    Intent intent = new Intent(this, ChatActivityDetail.class);
                    intent.putExtra("conversationMark", "0_0");
                    intent.putExtra("userId", providerDetail.getPhone()+"");
                    intent.putExtra("firstInName", providerDetail.getUserName()+"");
                    ChatActivityDetail.start(this, intent);
                }
                break;
            // Needs a login and a loaded profile with a non-zero userID. The owner is sent to
            // MyInfoActivity, a favoriteId of 0 adds a favorite, and any other value cancels it.
            case R.id.tv_zan:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.start(this);
                } else {
                    if (favoriteBusy || providerDetail == null) {
                        return;
                    } else {
                        if (providerDetail.getUserID() == 0) {
                            AppUtils.showToast(this, this.getString(R.string.error_parame_error));
                            return;
                        }

                        if (AppPreferences.getInstance().getUserId() == providerDetail.getUserID()) {
                            MyInfoActivity.start(this);
                        } else if (providerDetail.getFavoriteId() == 0) {
                            addFavorite();
                        } else {
                            cancelFavorite();
                        }
                    }
                }
                break;
            case R.id.iv_company_info_more:
                toggleAboutUs();
                break;
            // Two columns only when products exist; an empty list uses one column. The first page
            // is requested only when the list is empty, so switching back keeps pages already
            // loaded.
            case R.id.layout_product:
                gridView.setAdapter(productAdapter);
                if (products.size()>0){
                    gridView.setNumColumns(2);
                }else {
                    gridView.setNumColumns(1);
                }
                selectTab(v);
                tabType = 1;
                updateLoadComplete();
                if (products == null || products.size() == 0) {
                    loadProducts();
                }
                break;
            // The requests tab always uses one column.
            case R.id.layout_buy:
                gridView.setNumColumns(1);
                gridView.setAdapter(buyAdapter);
                selectTab(v);
                tabType = 2;
                updateLoadComplete();
                if (buys == null || buys.size() == 0) {
                    loadBuys();
                }
                break;
        }
    }

    /**
     * Expanding allows up to 100 lines; the icon's selected state follows aboutExpanded.
     */
    private void toggleAboutUs() {
        aboutExpanded = !aboutExpanded;
        aboutMoreIcon.setSelected(aboutExpanded);
        if (aboutExpanded) {
            aboutText.setMaxLines(100);
        } else {
            aboutText.setMaxLines(COLLAPSED_ABOUT_LINES);
        }
        refreshAdapter();
    }

    /**
     * Notifies only the adapter of the current tab; any other tabType value does nothing.
     */
    private void refreshAdapter() {
        switch (tabType) {
            case 1:
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (buyAdapter != null) {
                    buyAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Sets the loaded flag for the current tab and requests its page.
     */
    final void loadCurrentTabData() {
        switch (tabType) {
            case 1:
                productsLoaded = true;
                loadProducts();
                break;
            case 2:
                buysLoaded = true;
                loadBuys();
                break;
        }
    }

    /**
     * Sends the viewer's id, cast to int, together with providerUserId; the loading dialog is
     * shown before the request goes out.
     */
    final void loadProviderDetail() {
        loadingDialog.show();
        ApiFactory.getInstance().createApi(ProductApi.class).getProviderDetail((int) AppPreferences.getInstance().getUserId(), providerUserId, new GetGoodsListener(this));
    }

    /**
     * Requests page productPage of pageSize items for this provider, newest first by the "data"
     * field; the key names and fixed values are sent exactly as written.
     */
    void loadProducts() {
        ArrayList<Integer> itemsTypeIds = new ArrayList<Integer>();
        itemsTypeIds.add(-1);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userID",providerUserId);
        map.put("searchItemIds",new ArrayList<String>());
        map.put("pageSize",pageSize);
        map.put("pageindex",productPage);
        map.put("order","DESC");
        map.put("sortField","data");
        map.put("status",10);
        map.put("reommendFlag","0");
        map.put("type",0);
        map.put("itemsTypes",itemsTypeIds);
        providerApi.getFavoriteProducts(map, new ProductListCallback(this));
    }

    /**
     * Restores the current tab's remembered flag so the load-more footer matches the tab on
     * screen.
     */
    final void updateLoadComplete() {
        switch (tabType) {
            case 1:
                refreshView.setLoadComplete(productLoadComplete);
                break;
            case 2:
                refreshView.setLoadComplete(buyLoadComplete);
                break;
        }
    }

    final boolean isAllLoaded() {
        return productsLoaded && buysLoaded && userLoaded;
    }

    /**
     * Page number and page size go out as strings, e.g. "1" and "8" for the first page.
     */
    void loadBuys() {
        providerApi.getBuyList(providerUserId, new ArrayList<Integer>(), "" + buyPage, "" + pageSize, "DESC", "1", "0", 10,0,0,new BuyListCallback(this));
    }

    /**
     * Does nothing without a positive userID. The URL format is filled with the provider id, "cn"
     * or "en" for the device language, and the current time in milliseconds.
     */
    private void shareProvider() {
        if (providerDetail == null || providerDetail.getUserID() <= 0) {
            return;
        }
        String lang = AppUtils.isChinese(this) ? "cn" : "en";
        String shareUrl = String.format(ApiUrls.WECHAT_USER_SHARE_URL,
                providerDetail.getUserID(),
                lang,
                System.currentTimeMillis() + "");
        AlertUtils.showShareDialog(3,this,
                providerDetail.getUserName(),
                providerDetail.getCompany() == null ? ""  : providerDetail.getCompany(),
                shareUrl, providerDetail.getHead());
    }

    /**
     * Sends the viewer id, type 3 and providerUserId; favoriteBusy blocks repeat taps while the
     * request is pending.
     */
    private void addFavorite() {
        loadingDialog = LoadingDialog.createWithCancel(this);
        loadingDialog.show();
        favoriteBusy = true;
        ApiFactory.getInstance().createApi(ProductApi.class).submitProductRating((int) AppPreferences.getInstance().getUserId(), 3, providerUserId, new FavoriteAddCallback(this));
    }

    /**
     * Removes the favorite by the provider's favoriteId and userID.
     */
    public void cancelFavorite() {
        favoriteBusy = true;
        loadingDialog = LoadingDialog.createWithCancel(this);
        loadingDialog.show();
        ((FavoriteApi) ApiFactory.getInstance().createApi(ProductApi.class)).deleteProduct(providerDetail.getFavoriteId(),providerDetail.getUserID(),new FavoriteCancelCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The header is reloaded when the profile opened with MyInfoActivity.start (request code 1)
        // comes back with result code 107.
        if (requestCode == 1 && resultCode == 107) {
            loadProviderDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Position 0 is the header view and is ignored; other positions map into the list of the
     * current tab.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.log("测试点击","position="+position);
        if(position==0){
            return ;
        }
        switch (tabType) {
            case 1:
                ProductDetailActivity.startDetail(this, products.get(position-2).getItemID());
                break;
            case 2:
                BuyDetailActivity.start(this, buys.get(position-1).getProcureMentID());
                break;
        }
    }

    /**
     * t is the vertical scroll offset. From 200 to 510 the title bar is light gray with alpha t/2,
     * e.g. t=300 gives 150 and t=510 gives 255, the top of the alpha range. Below 200 it shows the
     * image background. Past 510 nothing changes, so the last color stays.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t <= 510 && t > 5) {
            //设置titlebar为半透明色
            if (t >= 200) {
                backButton.setSelected(true);
                titleLayout.setBackgroundColor(Color.argb(t/2,240,240,240));
            } else {
                backButton.setSelected(false);
                titleLayout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.product_detail_bg));
            }
        }else if(t<=5){
            backButton.setSelected(false);
            titleLayout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.product_detail_bg));
        }
    }
}
