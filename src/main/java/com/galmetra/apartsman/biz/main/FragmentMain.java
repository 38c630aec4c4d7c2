/*
 * Builds the home screen: a JavaScript-enabled web view, an auto-advancing banner pager, product
 * grids, a horizontal recommended-products list, a two-slot buy-request ticker and a search bar
 * whose style tracks scrolling. Data arrives mostly through CacheReceiver, which reacts to preload
 * broadcasts by reading cache files or preferences on success, or by requesting the data through
 * ProductApi on failure. Clicks either start other screens or broadcast an offer code or brand
 * position for another screen to act on. A single-thread scheduler bumps the shared currentPage
 * counter every 4 seconds and posts to handler. The scheduler is created in onStart or onResume,
 * shut down in onPause, and guarded by a lock on bannerPager.
 */
package com.galmetra.apartsman.biz.main;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.activity.BannerPagerAdapter;
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.biz.setting.WebViewClick;
import com.galmetra.apartsman.huanxin.ui.ChatActivityList;
import com.galmetra.apartsman.model.ProductInfo;
import com.galmetra.apartsman.model.RecommendBuyMode;
import com.galmetra.apartsman.widget.GridViewForScrollView;
import com.galmetra.apartsman.widget.RecyclerViewForScrollView;
import com.galmetra.apartsman.widget.ScrollViewMain;
import com.galmetra.apartsman.widget.XRefreshView;
import com.galmetra.apartsman.widget.refreshview.NullFooterView;

import adapter.ProductAdapter;
import adapter.ProductAdapter2;
import api.ProductApi;
import adapter.SortAdapter;
import app.brand.PartCategoryAdapter;
import app.net2.ApiFactory;
import service.ProductService;
import app.session.AppPreferences;
import app.catalog.AppUtils;
import app.catalog.OrderOptionsData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for the search, message, more-products and VIN views, and as the
 * item listener for all three grids; grids are told apart by their view tag.
 */
public class FragmentMain extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    LinearLayout searchLayout;
    ViewPager bannerPager;
    /**
     * Written from the scheduler thread by AutoPlayTask and from the main thread by
     * PageChangeListener, both inside synchronized (bannerPager); it only ever grows or is reset
     * to the selected page.
     */
    int currentPage = 0;
    /**
     * Receives the empty message 0 that AutoPlayTask sends on each tick, moving that work off the
     * scheduler thread.
     */
    Handler handler = new MainHandler(this);
    private GridViewForScrollView midGrid = null;
    private GridViewForScrollView sortGrid = null;
    private GridViewForScrollView brandGrid = null;
    private RelativeLayout messageLayout;
    private Button searchButton;
    private TextView moreProductsText;
    private TextView messageDot;


    ArrayList<ProductInfo> newProducts;
    ProductAdapter newProductAdapter;
    private PartCategoryAdapter sortAdapter;
    private SortAdapter brandAdapter;

    ArrayList<ProductInfo> recommendProducts = new ArrayList<>();
    ProductAdapter2 recommendAdapter;


    private ArrayList<String> bannerList;
    private CacheReceiver cacheReceiver = new CacheReceiver();
    BannerPagerAdapter bannerAdapter;

    /**
     * The tags are constant strings set on the grids in initViews, which lets onItemClick use them
     * as switch case labels.
     */
    private final String tagNew = "new";
    private final String tagSort = "sort";
    private final String tagBrand = "brand";

    private Button vinSearchButton;
    private EditText vinInput;
    private String vinKeyword;

    private LinearLayout dotsLayout;
    private ScheduledExecutorService scheduler;

    private RecyclerViewForScrollView recommendList;//推荐产品列表
    /**
     * Sent as the "code" extra by sendOfferBroadcast; onItemClick and onClick overwrite it before
     * each send.
     */
    private int offerCode = 8;
    /**
     * 首页刷新
     */
    XRefreshView refreshView;

    int loadRound = 0;

    int loadStep = 0;
    /**
     * 用于判断是不是处在那个界面上
     */
    boolean paused = false;
    /**
     * 轮播控件
     */
    ViewSwitcher buySwitcher;

    /**
     * Replaced by a fresh Timer each time startBuyTicker runs, and cancelled in onDestroy.
     */
    Timer buyTimer;

    LinearLayout buyLayout1;
    LinearLayout buyLayout2;

    TextView buyCity1;
    TextView buyCity2;
    TextView buyTitle1;
    TextView buyTitle2;

    TextView buyCount1;
    TextView buyCount2;
    TextView buyDate1;
    TextView buyDate2;


    /**
     * Filled from the cached buy file; the ticker only starts when it holds two or more entries.
     */
    ArrayList<RecommendBuyMode> buyRequests;

    protected WebView webView;

    ImageView buyIcon;

    LinearLayout searchOutLayout;

    TextView searchHint;
    TextView messageText;
    ImageView messageIcon;
    ImageView searchIcon;

    private ScrollViewMain scrollView;
    /**
     * Captured in onPause and before grid clicks leave the page, then restored by onResume.
     */
    int scrollPosition;

    public static FragmentMain newInstance() {
        FragmentMain fragment = new FragmentMain();
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The web view must exist before initViews registers the receiver, because a
        // "cache_home_web_url" broadcast calls loadHomeUrl on it.
        initWebView(view);
        initViews(view);
    }

    private void initWebView(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();//获取settings点

        //加载缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//加载是先加载缓存

        //JavaScript
        webSettings.setJavaScriptEnabled(true);//设置可以运行JavaScript
        webSettings.setDatabaseEnabled(true);//开启database storage API 功能
        webSettings.setDomStorageEnabled(true);//开启Dom Storage功能
        //指定数据库缓存存储的地址
        String catchDirPath = MyApplication.cachePath;
        //缓存
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        //设置数据库缓存目录
        webSettings.setDatabasePath(catchDirPath);
        //设置 Application Caches 缓存目录
        webSettings.setAppCachePath(catchDirPath);
        //缓存
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        // Exposes a WebViewClick object to page scripts under the name "click", so scripts call
        // its methods as click.<method>.
        webView.addJavascriptInterface(new WebViewClick(getActivity()), "click");
        webView.setWebViewClient(new HomeWebViewClient(this));
    }

    /**
     * 加载首页的URL
     */
    private void loadHomeUrl(String url) {
        AppUtils.log("测试首页需要加载url", "url=" + url);
        //加载需要显示的网页
        if (url == null || !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "file:///android_asset/base_home_web.html";
        }
        AppUtils.log("测试首页实际加载url", "url=" + url);

        // Online loads skip the cache to get fresh content; offline loads use any cached copy,
        // even a stale one, before trying the network.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.loadUrl(url);

    }

    @Override
    public void refreshHomeUrl() {
        loadHomeUrl(AppPreferences.getInstance().getHomeWebUrl());
    }

    //获取轮播
    private void loadBanner() {
        ProductApi productApi = ApiFactory.getInstance().createApi(ProductService.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("updateDate", "");
        params.put("picType", 0);
        // The reply is handled by HomeDataCallback, which holds this fragment; this call is only
        // made when the banner preload broadcast reports failure.
        productApi.getBanners(params, new HomeDataCallback(this));
    }

    //加载首页数据
    private void loadHomeProducts(final int r) {
        MobclickAgent.onEvent(getActivity(), "operate_get_home_data");
        String pageSize;
        // r selects the list: 1 (recommended) asks for 8 items and any other value for 6. r is
        // also sent as the flag and handed to ProductDataCallback so the reply can be routed to
        // the right list.
        if (r == 1) {
            pageSize = "8";
        } else {
            pageSize = "6";
        }

        ProductApi productApi = ApiFactory.getInstance().createApi(ProductService.class);
        HashMap<String, Object> params = new HashMap<>();
        //请求参数
        params.put("userID", 0);
        params.put("searchItemIds", new ArrayList<>());
        params.put("pageSize", pageSize);
        params.put("pageindex", 1);
        params.put("order", "DESC");
        params.put("sortField", "data");
        params.put("status", 10);
        params.put("reommendFlag", r);
        params.put("type", 0);

        productApi.getFavoriteProducts(params, new ProductDataCallback(this, r));
    }

    private void initViews(View view) {
        // The order matters: refreshView, the search views and the buy views must exist before the
        // cached loads and applySearchBarStyle near the end of this method use them.
        initRefreshView(view);
        initSearchViews();
        initBuyViews();
        messageLayout = (RelativeLayout) view.findViewById(R.id.layout_message);
        messageDot = (TextView) view.findViewById(R.id.tv_point);
        moreProductsText = (TextView) view.findViewById(R.id.tv_main_more_products);
        searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);
        vinSearchButton = (Button) view.findViewById(R.id.btn_vin_search);
        searchLayout.setOnClickListener(this);
        vinSearchButton.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        moreProductsText.setOnClickListener(this);
        dotsLayout = (LinearLayout) view.findViewById(R.id.layout_dots);

        midGrid = (GridViewForScrollView) view.findViewById(R.id.gv_main_mid);
        sortGrid = (GridViewForScrollView) view.findViewById(R.id.gv_sort);
        brandGrid = (GridViewForScrollView) view.findViewById(R.id.gv_brand);

        bannerPager = (ViewPager) view.findViewById(R.id.vp_main);
        dotsLayout = (LinearLayout) view.findViewById(R.id.layout_dots);

        searchButton = (Button) view.findViewById(R.id.btn_vin_search);
        vinInput = (EditText) view.findViewById(R.id.et_vin_search);

        bannerList = new ArrayList<>();

        // Starts with an empty list; real banners are handed to the adapter when a "cache_banner"
        // success broadcast arrives.
        bannerAdapter = new BannerPagerAdapter(getActivity(), bannerList, 0);
        bannerPager.setAdapter(bannerAdapter);
        sortAdapter = new PartCategoryAdapter(getActivity());
        brandAdapter = new SortAdapter(getActivity());
        // The brand grid is filled at once from a static car-brand list, while the sort adapter
        // gets no data here.
        brandAdapter.setSortList(OrderOptionsData.carBrands());
        midGrid.setTag(tagNew);
        brandGrid.setTag(tagBrand);
        sortGrid.setTag(tagSort);
        sortGrid.setAdapter(sortAdapter);
        brandGrid.setAdapter(brandAdapter);

        sortGrid.setOnItemClickListener(this);
        brandGrid.setOnItemClickListener(this);
        //设置轮播监听
        bannerPager.setOnPageChangeListener(new PageChangeListener());
        searchButton.setOnClickListener(this);
        // Checks the first dot CheckBox and clears the rest before any page is shown.
        updateDots(0);
        //设置轮播图滑动速度
        AppUtils.setViewPagerScrollSpeed(bannerPager, 500);
        //注册缓存广播
        registerCacheReceiver();
        //初始化推荐
        initRecommendProducts();
        //初始化新品
        initNewProducts();
        //读取缓存的推荐产品
        loadCachedProducts(1);
        //读取缓存的新品
        loadCachedProducts(0);
        //首页的求购
        loadCachedBuyRequests();
        updateMessageBadge();


        // The scroll view starts at the top, so the transparent top style is applied first.
        applySearchBarStyle(true);
    }

    //初始化求购轮播图
    private void initBuyViews() {
        buyTimer = new Timer();
        buyRequests = new ArrayList<>();

        buySwitcher = (ViewSwitcher) getView().findViewById(R.id.switch_main_buy);

        buyLayout1 = (LinearLayout) getView().findViewById(R.id.layout_main_buy01);
        buyLayout2 = (LinearLayout) getView().findViewById(R.id.layout_main_buy02);

        buyCity1 = (TextView) getView().findViewById(R.id.tv_buy_city01);
        buyCity2 = (TextView) getView().findViewById(R.id.tv_buy_city02);
        buyTitle1 = (TextView) getView().findViewById(R.id.tv_buy_title01);
        buyTitle2 = (TextView) getView().findViewById(R.id.tv_buy_title02);
        buyCount1 = (TextView) getView().findViewById(R.id.tv_buy_count01);
        buyCount2 = (TextView) getView().findViewById(R.id.tv_buy_count02);
        buyDate1 = (TextView) getView().findViewById(R.id.tv_buy_date01);
        buyDate2 = (TextView) getView().findViewById(R.id.tv_buy_date02);

        buyIcon = (ImageView) getView().findViewById(R.id.buy_icon);

        // Chooses the Chinese or English variant of the buy-request icon from the current locale.
        if (AppUtils.isChineseLocale(getActivity())) {

            buyIcon.setImageResource(R.mipmap.home_request_icon);
        } else {
            buyIcon.setImageResource(R.mipmap.home_request_icon_en);
        }


    }

    //初始化搜索
    private void initSearchViews() {
        searchOutLayout = (LinearLayout) getView().findViewById(R.id.layout_search_out);
        messageIcon = (ImageView) getView().findViewById(R.id.iv_message);
        searchIcon = (ImageView) getView().findViewById(R.id.iv_search);
        searchHint = (TextView) getView().findViewById(R.id.tv_search_hint);
        messageText = (TextView) getView().findViewById(R.id.tv_message);
        scrollView = (ScrollViewMain) getView().findViewById(R.id.scrollView_main);

        // The listener holds this fragment, so scroll changes can reach its package-private
        // members such as applySearchBarStyle.
        scrollView.setOnScrollChangedListener(new ScrollChangedListener(this));
    }

    //修改搜索框风格
    void applySearchBarStyle(boolean top) {

        // top=true gives the gradient background with white text and icons; false gives an opaque
        // light-grey bar (240,240,240) with dark-grey hint (102) and message text (51), plus the
        // "down" icons.
        if (top) {

            searchOutLayout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.home_banner_top_jianbian));
            searchHint.setTextColor(0xFFFFFFFF);
            messageText.setTextColor(Color.argb(255, 255, 255, 255));
            searchIcon.setImageResource(R.mipmap.home_search_icon);
            messageIcon.setImageResource(R.mipmap.home_message_icon);

            searchLayout.setBackgroundResource(R.drawable.shape_corner_main_search);


        } else {

            searchOutLayout.setBackgroundColor(Color.argb(255, 240, 240, 240));
            searchHint.setTextColor(Color.argb(255, 102, 102, 102));
            messageText.setTextColor(Color.argb(255, 51, 51, 51));
            searchIcon.setImageResource(R.mipmap.main_search_down);
            messageIcon.setImageResource(R.mipmap.home_message_icon_down);

            searchLayout.setBackgroundResource(R.drawable.shape_corner_main_search_down);


        }
    }

    //广播
    private void registerCacheReceiver() {
        // Each of these seven actions is tested separately in CacheReceiver.onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cache_home_product");
        intentFilter.addAction("cache_home_product_new");
        intentFilter.addAction("cache_banner");
        intentFilter.addAction("load_over");
        intentFilter.addAction("cache_home_buy");
        intentFilter.addAction("cache_home_web_url");
        intentFilter.addAction("action_number");    //未读消息广播
        AppUtils.registerAppReceiver(getActivity(), cacheReceiver, intentFilter);
    }

    private void updateMessageBadge() {
        // Returns early when the view or badge is not bound yet, so it is safe to call from
        // onResume.
        if (getView() == null || messageDot == null) return;

        // The dot shows only for a logged-in user with at least one unread message; INVISIBLE
        // keeps its layout space, unlike GONE.
        boolean hasUnRead = AppPreferences.getInstance().isLoggedIn() && AppUtils.getUnreadTotal() > 0;
        if (hasUnRead) {
            messageDot.setVisibility(View.VISIBLE);
        } else {
            messageDot.setVisibility(View.INVISIBLE);
        }
    }

    //今日新品推荐
    private void initNewProducts() {

        // The adapter keeps this list object, so later updates must clear and refill it in place
        // and then notify, rather than assign a new list.
        newProducts = new ArrayList<>();
        newProductAdapter = new ProductAdapter(getActivity(), newProducts, MyApplication.getImageOptions(), 0);
        newProductAdapter.setPaddingEnabled(true);
        midGrid.setAdapter(newProductAdapter);
        midGrid.setOnItemClickListener(this);
    }

    //新配件推荐

    private void initRecommendProducts() {
        recommendList = (RecyclerViewForScrollView) getView().findViewById(R.id.lv_main_recommend_product);
        recommendProducts = new ArrayList<>();
        recommendProducts.clear();
        // Horizontal and not reversed, so the first product sits at the left edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recommendList.setLayoutManager(layoutManager);
        recommendAdapter = new ProductAdapter2(recommendProducts, getActivity());
        recommendList.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecommendClickListener(this));

    }

    //json转对象
    private void loadCachedProducts(int r) {
        // Any r other than 0 or 1 keeps the default file name, the same one used for r = 1.
        String fileName = "mainDate.txt";
        switch (r) {
            case 0:
                fileName = "mainDateToday.txt";
                break;
            case 1:
                fileName = "mainDate.txt";
                break;
        }

        File file = new File(MyApplication.cachePath, fileName);

        if (file.exists()) {
            List<ProductInfo> list = null;
            try {
                BufferedReader bf = new BufferedReader(new FileReader(file));
                String line = "";
                String string = "";
                try {
                    // Lines are joined with no separator; this is harmless for JSON, where line
                    // breaks are only whitespace between tokens.
                    while ((line = bf.readLine()) != null) {
                        string += line;
                    }
                } finally {
                    bf.close();
                }

                list = JSON.parseArray(string, ProductInfo.class);
                AppUtils.log("读取缓存数据", "size=" + list.size() + string);

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Reaching this point means the cache parsed, so any pending pull-to-refresh is ended
            // before the lists are swapped.
            refreshView.stopRefresh();
            refreshView.setLoadComplete(true);

            if (list != null) {
                switch (r) {
                    case 0:
                        // Clearing and refilling keeps the adapter's list reference;
                        // notifyDataSetChanged then redraws the grid.
                        newProducts.clear();
                        newProducts.addAll(list);
                        newProductAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        recommendProducts.clear();
                        recommendProducts.addAll(list);
                        recommendAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    //json转对象
    private void loadCachedBuyRequests() {

        File file = new File(MyApplication.cachePath, "mainDateBuy.txt");

        if (file.exists()) {
            List<RecommendBuyMode> list = null;
            try {
                BufferedReader bf = new BufferedReader(new FileReader(file));
                String line = "";
                String string = "";
                try {
                    while ((line = bf.readLine()) != null) {
                        string += line;

                    }
                } finally {
                    bf.close();
                }

                list = JSON.parseArray(string, RecommendBuyMode.class);
                AppUtils.log("读取缓存求购数据", "size=" + list.size() + string);

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }


            // Only a non-empty parsed list replaces the current requests, so an empty cache file
            // leaves the ticker as it was.
            if (list != null && buyRequests != null && list != null && list.size() > 0) {
                buyRequests.clear();
                buyRequests.addAll(list);

                // A list with exactly one entry is stored, but startBuyTicker returns without
                // showing it.
                startBuyTicker();
            }
        }
    }

    /**
     * 下拉刷新回调
     */
    private void initRefreshView(View view) {
        refreshView = (XRefreshView) view.findViewById(R.id.refreshView);

        // Pull-up loading is enabled but never triggered automatically; it fires only on release,
        // and its footer is NullFooterView.
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedTime(10);
        refreshView.setAutoLoadMore(false);
        refreshView.enableReleaseToLoadMore(true);
        refreshView.setCustomFooterView(new NullFooterView(getActivity()));
        refreshView.setMoveForHorizontal(false);
        refreshView.setPinnedContent(false);
        refreshView.setOnOffsetYChangeListener(new OffsetChangeListener(this));
        // Both listeners hold this fragment; refresh and load-more are ended when a "load_over"
        // broadcast arrives.
        refreshView.setXRefreshViewListener(new RefreshListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // First tick after 1 second, then every 4 seconds on a single background thread.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new AutoPlayTask(), 1, 4, TimeUnit.SECONDS);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Shutting down stops further ticks; onResume builds a new scheduler because isShutdown is
        // then true.
        scheduler.shutdown();
        //停止本页面时，记住滚动位置，以便还原
        scrollPosition = scrollView.getScrollY();
    }

    public void saveScrollPosition() {
        if (scrollView != null) {
            scrollPosition = scrollView.getScrollY();
        }
    }

    @Override
    @TargetApi(11)
    public void onResume() {
        paused = false;
        updateMessageBadge();
        // After onStart the scheduler is already running and this is skipped; after a
        // pause-then-resume it was shut down and is recreated, so only one auto-play loop runs at
        // a time.
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new AutoPlayTask(), 1, 4, TimeUnit.SECONDS);
        }

        super.onResume();
        if (scrollView != null) {

            // Scrolls back to the position saved in onPause or saveScrollPosition; it defaults to
            // 0 on first show.
            scrollView.smoothScrollTo(0, scrollPosition);

        }
    }

    //首页轮播
    private void updateDots(int index) {
        // Checks only the child whose index equals the argument; PageChangeListener passes
        // position % 3, so page 7 checks dot 1.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            CheckBox child = (CheckBox) dotsLayout.getChildAt(i);
            if (index == i) {
                child.setChecked(true);
            } else {
                child.setChecked(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (buyTimer != null) {
            buyTimer.cancel();
        }
        // Matches the registration made in initViews, so broadcasts stop reaching a destroyed
        // fragment.
        getActivity().unregisterReceiver(cacheReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast relies on every grid wired to this listener having one of the three string
        // tags.
        switch ((String) parent.getTag()) {
            case tagBrand:
                // The scroll position is saved first so returning to this page restores where the
                // user was.
                saveScrollPosition();
                sendBrandBroadcast(position);
                break;
            case tagNew:
                ProductDetailActivity.startDetail(getActivity(), newProducts.get(position).getItemID());
                break;
            case tagSort:
                // Position 7 opens brand selection and sends code 0; any other position sends
                // position + 1, so position 2 sends code 3.
                if (position == 7) {

                    //进入品牌后，发送广播
                    BrandSelectionActivity.startForItem(getActivity(), null, null, -1);
                    offerCode = 0;
                } else {
                    offerCode = position + 1;
                }

                saveScrollPosition();
                sendOfferBroadcast();

                break;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                SearchActivity.start(getActivity(), 1);
                break;
            case R.id.layout_message:
                // Opening the chat list needs a logged-in user; otherwise the login screen opens.
                if (AppPreferences.getInstance().isLoggedIn()) {
                    ChatActivityList.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.tv_main_more_products:
                // Code 0 is also what sort position 7 sends, so both lead to the same offer view.
                offerCode = 0;
                sendOfferBroadcast();
                break;
            case R.id.btn_vin_search:
                searchVin();
                break;
        }

    }

    /**
     * VIN搜索
     */
    private boolean searchVin() {
        // Blank or whitespace-only input shows a toast and returns false; otherwise the trimmed
        // text is passed to the VIN search screen and true is returned.
        vinKeyword = vinInput.getText().toString().trim();
        if (vinKeyword == null || vinKeyword.equals("")) {
            AppUtils.showToast(getActivity(), getString(R.string.alter_in_put_search_words));
            return false;
        } else {
            SearchVINActivity.start(getActivity(), vinKeyword);

            return true;
        }
    }

    //通知从首页进入配件页面
    private void sendOfferBroadcast() {
        // The intent has no target component, so any receiver registered for
        // "action_main_to_offer" gets it along with the current offerCode.
        Intent intent = new Intent();
        intent.setAction("action_main_to_offer");
        intent.putExtra("code", offerCode);
        getActivity().sendBroadcast(intent);
    }

    private void sendBrandBroadcast(int brandPosition) {
        Intent intent = new Intent();
        intent.setAction("action_main_to_offer_brand");
        intent.putExtra("brandPosition", brandPosition);
        getActivity().sendBroadcast(intent);
    }

    //求购轮播
    private void startBuyTicker() {

        // At least two requests are needed, because the ticker alternates between two slots.
        if (buyRequests == null || buyRequests.size() < 2) {
            return;
        }

        // The first request is written into slot 1 right away, so something is visible before the
        // first timer tick.
        RecommendBuyMode buy1 = buyRequests.get(0);

        buyCity1.setText(buy1.getCity());
        buyTitle1.setText(buy1.getTitle());
        // The stock and expiry values are prefixed with localized label strings.
        buyCount1.setText(getString(R.string.buy_count) + buy1.getStock());
        buyDate1.setText(getString(R.string.dead_date) + buy1.getExpirationdate());

        buySwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.in_bottom));
        buySwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.out_up));
        // A cancelled Timer cannot schedule again, so the old one is cancelled and replaced; each
        // call restarts the ticker from the beginning.
        buyTimer.purge();
        buyTimer.cancel();
        buyTimer = new Timer();
        BuyTickerTask buyTickerTask = new BuyTickerTask(this);
        // BuyTickerTask holds this fragment and runs at once, then every 2500 ms.
        buyTimer.schedule(buyTickerTask, 0, 2500);
    }


    /**
     * Each action is checked by its own if, and the success flag is a boolean extra named like the
     * action itself. Product and banner failures fall back to a network request, while buy and
     * web-URL failures are only logged.
     */
    class CacheReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cache_home_product_new")) {
                if (intent.getBooleanExtra("cache_home_product_new", false)) {
                    AppUtils.log("新品推荐接收缓存", "预加载成功");
                    loadCachedProducts(0);
                } else {
                    AppUtils.log("新品推荐接收缓存", "预加载失败");
                    loadHomeProducts(0);
                }
            }
            if (intent.getAction().equals("cache_home_product")) {
                if (intent.getBooleanExtra("cache_home_product", false)) {
                    AppUtils.log("今日推荐接收缓存", "首页产品预加载成功");
                    loadCachedProducts(1);
                } else {
                    AppUtils.log("今日推荐接收缓存", "首页产品预加载失败");
                    loadHomeProducts(1);
                }
            }
            if (intent.getAction().equals("cache_banner")) {
                if (intent.getBooleanExtra("cache_banner", false)) {
                    AppUtils.log("首页banner接收缓存", "首页banner预加载成功");
                    if (bannerAdapter != null) {
                        // The banners come from preferences that the preload stored, not from the
                        // intent.
                        bannerAdapter.setBanners(AppPreferences.getInstance().loadBanners());
                    }
                } else {
                    AppUtils.log("首页banner接收缓存", "首页banner预加载失败");
                    loadBanner();
                }
            }
            if (intent.getAction().equals("cache_home_buy")) {
                if (intent.getBooleanExtra("cache_home_buy", false)) {
                    loadCachedBuyRequests();
                    AppUtils.log("首页求购接收缓存", "首页求购预加载成功");
                } else {
                    AppUtils.log("首页求购接收缓存", "首页求购预加载失败");

                }
            }
            if (intent.getAction().equals("cache_home_web_url")) {
                if (intent.getBooleanExtra("cache_home_web_url", false)) {
                    loadHomeUrl(AppPreferences.getInstance().getHomeWebUrl());
                    AppUtils.log("活动连接接收缓存", "活动连接预加载成功");
                } else {
                    AppUtils.log("活动连接接收缓存", "活动连接预加载失败");

                }
            }


            if (intent.getAction().equals("load_over")) {//刷新结束
                // Ends both load-more and pull-to-refresh, whichever one is active.
                refreshView.stopLoadMore();
                refreshView.stopRefresh();
            }

            if (intent.getAction().equals("action_number")) {
                // Only makes the dot visible; hiding it happens through updateMessageBadge.
                if (AppPreferences.getInstance().isLoggedIn() && AppUtils.getUnreadTotal() > 0) {
                    messageDot.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 自动轮播
     */
    private class AutoPlayTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread, so it only bumps the counter and posts to the handler
            // instead of touching the pager itself.
            synchronized (bannerPager) {
                currentPage++;
                handler.sendEmptyMessage(0);
            }
        }
    }

    //轮播图片随页面移动而变化
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            synchronized (bannerPager) {
                // A manual swipe resets the counter, so auto-play continues from the page the user
                // chose.
                currentPage = position;
            }
            updateDots(position % 3);
        }
    }

}
