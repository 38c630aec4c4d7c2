/*
 * Shows the home product grid with three tabs (parts, whole car and recycle). Each tab keeps its
 * own list, page number, saved grid position, adapter and first-load flag in parallel fields, and
 * tabType chooses which set every helper reads or writes, so tabType must be set before those
 * helpers run. Filters come in as fragment arguments, read in onActivityCreated and initViews, and
 * later as broadcasts handled by OfferReceiver. These set the brand, category and categoryIds
 * fields, reset the page and call loadData. loadData checks the network and calls requestOffers or
 * requestRecycle, which build a request map from the tab's page, sort fields, getCategoryId and
 * getItemsTypes, and pass InfoSubmitCallback, holding this fragment, as the callback. initViews
 * also fills the parts list from a cached JSON file when one exists.
 */
package com.galmetra.apartsman.biz.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.biz.publish.SelectCycleActivity;
import com.galmetra.apartsman.model.ProductInfo;
import com.galmetra.apartsman.model.ReManConditionMode;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.XRefreshView;

import adapter.AdapterListener;
import adapter.ConditionAdapter;
import adapter.ProductAdapter;
import api.ProductApi;
import app.net2.ApiFactory;
import service.ProductService;
import app.catalog.AppUtils;
import app.catalog.OrderOptionsData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页 供需列表
 */
public class FragmentOffer extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Tab codes stored in tabType. OfferReceiver also writes the literals 0 and 2 into tabType and
     * switches on 0, 1 and 2, so these values must stay as they are.
     */
    public static final int TYPE_PARTS = 0;
    /** car */
    public static final int TYPE_WHOLE_CAR = 1;
    /** 废料 */
    public static final int TYPE_RECYCLE = 2;
    /**
     * Kept from onViewCreated so that showSortPopup can find the title layout and anchor the popup
     * below it.
     */
    private View rootView;

    /**
     * Wraps titleLayout. expandTitle and collapseTitle animate its "height" property with
     * ObjectAnimator, which needs a matching setHeight(int) setter on this type.
     */
    private MyViewTitle titleView;
    private LinearLayout titleLayout;
    /** 顶部筛选视图 */
    RecyclerView conditionList;
    /**
     * Chips for the recycle filter row shown in conditionList; initConditionList starts the list
     * with allCondition before loadConditions is requested.
     */
    ArrayList<ReManConditionMode> conditionModes;
    private LinearLayout conditionLayout;
    ConditionAdapter conditionAdapter;
    /**
     * Chip chosen in the recycle filter row. getItemsTypes uses it only when recycleCategory is
     * null, and resetRecycleList sets it back to null.
     */
    ReManConditionMode recycleCondition;
    /** 废品筛选中的“全部”条件 */
    ReManConditionMode allCondition;
    /** 零件品牌 汽车品牌 零件分类 汽车分类 */
    private SortSecondLevel partsBrand, carBrand, partsCategory, carCategory;
    /**
     * Category chosen for the recycle tab. It is set to a default with id 3 when the recycle tab
     * is opened by code 1, and in both getCategoryId and getItemsTypes it takes precedence over
     * recycleCondition.
     */
    SortSecondLevel recycleCategory;

    private TextView searchWordView;
    /**
     * Shown in place of refreshView when the current tab's list is empty; tapping it clears that
     * tab's filters and reloads page 1.
     */
    private RelativeLayout emptyLayout;
    private LinearLayout searchLayout;
    /**
     * Scrolls the grid back to the first item and calls expandTitle.
     */
    Button returnTopButton;
    /**
     * Its selected state marks whether the current tab has an active filter; each of the three tab
     * clicks recomputes it from the target tab's own fields.
     */
    ImageView selectIcon;
    private ImageView sortArrow;

    /** 回收 */
    private RelativeLayout recycleLayout;
    /** 分隔线 */
    private TextView topLineView;

    /** tabs */
    private RelativeLayout partsLayout, wholeCarLayout;
    private TextView partsText, recycleText, rebuildText;
    /**
     * Label of the sort button; highlightSort rewrites its text and sets the sortArrow icon next
     * to it.
     */
    private TextView sortText;

    /** 列表适配器和监听回调 */
    private ProductAdapter offerAdapter, carAdapter;
    /**
     * All three adapters share the single offerGrid; applyTabStyle decides which one is attached,
     * and only the parts adapter gets the image display options.
     */
    private ProductAdapter recycleAdapter;
    /**
     * One listener shared by all three adapters, set as their position listener in initAdapters.
     */
    private AdapterListener adapterListener;

    /**
     * The grid's adapter must match tabType, because onItemClick reads the clicked position from
     * the list chosen by tabType.
     */
    GridView offerGrid;
    /**
     * Shared by all tabs, so its load-complete flag must be recomputed by updateLoadComplete
     * whenever the tab, page or sort changes.
     */
    XRefreshView refreshView;

    /** 顶部分类的索引 */
    private int conditionPosition;
    /**
     * Item type ids sent as itemsTypes on the parts tab when no partsCategory is set.
     * fillCategoryIds fills it, and getItemsTypes puts a single 0 into it when it is empty.
     */
    private ArrayList<Integer> categoryIds;
    int brandIndex, conditionIndex;

    /** 排序弹窗 */
    List<ImageView> sortIcons;
    /**
     * Same order as sortIcons (default, price up, price down), so the list index is the sortType
     * value.
     */
    List<TextView> sortTexts;
    PopupWindow sortPopup;
    /**
     * Found only in showSortPopup. highlightSort uses these and the two lists above, so it must
     * run only after the popup has been built.
     */
    ImageView arrowUp, arrowDown;
    /**
     * Shown before every tab switch and every sort or filter change; refreshCurrentTab dismisses
     * it directly when a tab needs no new load.
     */
    Dialog loadingDialog;
    /** data */
    ArrayList<ProductInfo> partsProducts = new ArrayList<>();
    /**
     * The lists are passed to the adapters in initAdapters and are never replaced, only cleared or
     * appended to, so the adapters keep seeing them.
     */
    ArrayList<ProductInfo> carProducts = new ArrayList<>();
    private ArrayList<ProductInfo> recycleProducts = new ArrayList<>();
    /**
     * Page numbers start at 1; setPage(1) resets the current tab, and previousPage never takes a
     * counter below 1.
     */
    private int partsPage = 1, carPage = 1;
    int recyclePage = 1;

    /** 请求要的参数 */
    private int categoryId = 0;
    private ArrayList<Integer> searchItemIds = new ArrayList<>();
    /** 是否是广告位跳转 */
    private boolean isBanner;
    /** 顶栏是否被展开和隐藏 */
    boolean titleExpanded = true;
    private int selectedItemId = -1;
    private int brandPosition = -1;
    /** 保存一下每一个滚动的位置 */
    int recycleScroll = 0;
    /**
     * Saved grid positions, one per tab, restored with setSelection in restoreScroll.
     * recycleScroll above is the chip row position, not a grid position.
     */
    private int partsScroll = 0, carScroll = 0, recycleSavedScroll = 0;
    /**
     * Interface for the product service, used by requestOffers and requestRecycle.
     */
    ProductApi offerApi = ApiFactory.getInstance().createApi(ProductService.class);

    /** 排序方式 */
    private int sortField = 1;
    /**
     * Sent as "order" with sortField as "sortField". The default is field 1 with DESC; both price
     * options use field 3, price up with an empty order string and price down with DESC.
     */
    private String sortOrder = "DESC";
    /**
     * Handle of the last list request. Each new request and each tab switch cancels it first, so
     * at most one list request started here is outstanding.
     */
    private RequestHandle requestHandle = null;
    /** 当前标签 */
    int tabType = TYPE_PARTS;
    /** 是否初次记载 */
    boolean partsFirstLoad = true, carFirstLoad = true, recycleFirstLoad = true;
    /** 排序的索引 */
    int sortType = 0;

    /**
     * 要显示的分类索引, by code: all, recycle, then the home tiles hood, trunk lid, headlight,
     * door, bumper and engine (codes 2 to 7). Negative ids stand for groups, see fillCategoryIds.
     */
    private int[] mainCategoryIds = {0, 3, 12007, 12010, -4, -3, -7, 14000};
    /**
     * Registered in initViews and unregistered in onDestroyView, so each registration is paired
     * with one view lifetime.
     */
    private OfferReceiver offerReceiver = new OfferReceiver();


    /**
     * 实例化Fragment
     *
     * @param brandPos      选中的品牌索引
     * @param conditionPos  选中的分类索引
     * @param isBanner      是否是广告跳转过来的
     */
    public static FragmentOffer newInstance(int brandPos, int conditionPos, boolean isBanner) {
        // The arguments are read back in onActivityCreated and initViews. conditionPos 1 opens the
        // recycle tab, 10 the whole-car tab, 2 to 7 a parts category taken from mainCategoryIds,
        // and any brandPos of 0 or more selects a parts brand from OrderOptionsData.carBrands().
        FragmentOffer fragment = new FragmentOffer();
        Bundle bundle = new Bundle();
        bundle.putInt("conditionPosition", conditionPos);
        bundle.putInt("brandPosition", brandPos);
        bundle.putBoolean("isBanner", isBanner);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offer_list;
    }

    /**
     * Turns the arguments into filter and tab state. For example conditionPosition 4 sets
     * selectedItemId to 4 and categoryId to -4, and fillCategoryIds expands -4 into its group of
     * sixteen ids; the switch below then falls to default and keeps the parts tab. Fragments get
     * onViewCreated before onActivityCreated, so the views and adapters used here already exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        int type = getArguments().getInt("conditionPosition", 0);
        brandPosition = getArguments().getInt("brandPosition", -1);
        if (brandPosition >= 0) {
            partsBrand = (SortSecondLevel) OrderOptionsData.carBrands().get(brandPosition);
            selectIcon.setSelected(true);
        }
        isBanner = getArguments().getBoolean("isBanner", false);
        // Only codes 2 to 7 index mainCategoryIds here. Codes 0 and 1 are left to the switch
        // below, and 10 lies outside the array.
        if ((type > 1) && (type < 8)) {
            selectedItemId = type;
            categoryId = mainCategoryIds[type];
            fillCategoryIds(mainCategoryIds[type]);
            selectIcon.setSelected(true);
        }
        /** 设置tab状态 */
        switch (type) {
            case 1:
                tabType = TYPE_RECYCLE;
                // Default recycle category with id 3, the same id getCategoryId falls back to for
                // this tab.
                recycleCategory = new SortSecondLevel(3, "", "Metal", 0, "", "", ""); // 设置默认分类
                selectIcon.setSelected(true);
                // initViews has already applied style 1, so this call replaces the parts adapter
                // on the grid with the recycle adapter.
                applyTabStyle(3);
                break;
            case 10:
                tabType = TYPE_WHOLE_CAR;
                applyTabStyle(2);
                break;
            default:
                tabType = TYPE_PARTS;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must be stored before initViews, because the sort popup later anchors to a view found
        // through rootView.
        rootView = view;
        loadingDialog = LoadingDialog.create(getActivity());
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViews.
        getActivity().unregisterReceiver(offerReceiver);
        super.onDestroyView();
    }

    private void initViews(View view) {
        // Read here as well as in onActivityCreated, because onViewCreated runs first.
        conditionPosition = getArguments().getInt("conditionPosition", 0);
        /** 注册广播 */
        IntentFilter filter = new IntentFilter();
        filter.addAction("offer_condition");
        filter.addAction("offer_condition_brand");
        filter.addAction("action_to_refresh_product");
        filter.addAction("action_offer_show_parts");
        filter.addAction("action_offer_show_whole_car");
        filter.addAction("action_offer_show_re_man");
        AppUtils.registerAppReceiver(getActivity(), offerReceiver, filter);

        // These two must run first, because applyTabStyle and loadCachedOffers below use
        // refreshView, offerGrid and offerAdapter.
        initRefresh(view);
        initAdapters(view);
        // 顶栏
        topLineView = (TextView) view.findViewById(R.id.line1);
        returnTopButton = (Button) view.findViewById(R.id.btn_return_top);
        titleLayout = (LinearLayout) view.findViewById(R.id.layout_title);
        conditionLayout = (LinearLayout) view.findViewById(R.id.layout_re_man_condition);
        partsLayout = (RelativeLayout) view.findViewById(R.id.layout_parts);
        wholeCarLayout = (RelativeLayout) view.findViewById(R.id.layout_whole_car);
        recycleLayout = (RelativeLayout) view.findViewById(R.id.layout_re_main);
        partsText = (TextView) view.findViewById(R.id.tv_parts);
        recycleText = (TextView) view.findViewById(R.id.tv_recycle);
        searchWordView = (TextView) view.findViewById(R.id.et_search_word);
        rebuildText = (TextView) view.findViewById(R.id.tv_rebluid);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_null);
        selectIcon = (ImageView) view.findViewById(R.id.iv_select);
        sortText = (TextView) view.findViewById(R.id.tv_paixu);
        sortArrow = (ImageView) view.findViewById(R.id.iv_paixu_arrow);
        searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);

        searchLayout.setOnClickListener(this);
        selectIcon.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        partsLayout.setOnClickListener(this);
        wholeCarLayout.setOnClickListener(this);
        recycleLayout.setOnClickListener(this);
        returnTopButton.setOnClickListener(this);
        sortText.setOnClickListener(this);
        // 滚动控制
        offerGrid.setOnTouchListener(new ReMainRunnable(this));
        // Attaches the parts adapter and its two-column layout before the cached list is loaded
        // into partsProducts.
        applyTabStyle(1);
        loadCachedOffers();
        // Created here because expandTitle and collapseTitle animate this wrapper's height.
        titleView = new MyViewTitle(titleLayout);
        initConditionList(view);
    }

    private void initConditionList(View view) {
        // Builds the horizontal recycle chip row. The row starts hidden and becomes visible only
        // through the recycle tab click or requestRecycle.
        conditionModes = new ArrayList<>();
        allCondition = new ReManConditionMode();
        allCondition.setCatgNameCN("");
        allCondition.setCatgNameEN("all");
        conditionModes.add(allCondition);
        /** 加载数据 */
        loadConditions();
        conditionAdapter = new ConditionAdapter();
        conditionAdapter.setConditions(conditionModes);
        conditionList = (RecyclerView) view.findViewById(R.id.recycle_view);
        conditionLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The chip row's own size does not depend on its contents, so fixed size is declared for
        // the layout pass.
        conditionList.setHasFixedSize(true);
        conditionList.setLayoutManager(layoutManager);
        conditionList.setAdapter(conditionAdapter);
        conditionAdapter.setClickListener(new ConditionClickListener(this));
    }

    /**
     * Animates titleView to 51dp and titleLayout's alpha to 1 over 400 ms, but only while
     * titleExpanded is true, after which the flag is false. collapseTitle runs only while the flag
     * is false and sets it back to true, so the flag alternates between the two methods and a
     * repeated call to the same method does nothing.
     */
    final void expandTitle() {
        if (titleExpanded) {
            AppUtils.log("", "");
            int h = AppUtils.dpToPx(getActivity(), 51);
            ObjectAnimator an = ObjectAnimator.ofInt(titleView, "height", h);
            ObjectAnimator anim_alpha = ObjectAnimator.ofInt(titleLayout, "alpha", 1);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setInterpolator(new FastOutSlowInInterpolator());
            animSet.playTogether(an, anim_alpha);
            animSet.setDuration(400);
            animSet.start();
            titleExpanded = !titleExpanded;
        }
    }

    /**
     * Animates titleView's height and titleLayout's alpha to 0 over 400 ms, with the same
     * interpolator as expandTitle.
     */
    final void collapseTitle() {
        if (!titleExpanded) {
            AppUtils.log("", "");
            ObjectAnimator an = ObjectAnimator.ofInt(titleView, "height", 0);
            ObjectAnimator anim_alpha = ObjectAnimator.ofInt(titleLayout, "alpha", 0);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setInterpolator(new FastOutSlowInInterpolator());
            animSet.playTogether(an, anim_alpha);
            animSet.setDuration(400);
            animSet.start();
            titleExpanded = !titleExpanded;
        }
    }

    /**
     * Fills partsProducts from offerDate.txt in MyApplication.cachePath, parsed as a JSON array of
     * ProductInfo. Nothing happens when the file is absent.
     */
    private void loadCachedOffers() {
        File file = new File(MyApplication.cachePath, "offerDate.txt");
        if (file.exists()) {
            List<ProductInfo> temp = null;
            try {
                BufferedReader buffreader = new BufferedReader(new FileReader(file));
                String content = "";
                String line;
                try {
                    while ((line = buffreader.readLine()) != null) {
                        // Lines are joined without separators, so the text parsed is the file's
                        // content with its line breaks removed.
                        content += line;
                    }
                } finally {
                    buffreader.close();
                }
                temp = JSON.parseArray(content, ProductInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stops any pull-to-refresh spinner, since the list is being replaced.
            refreshView.stopRefresh();
            partsProducts.clear();
            if (temp != null) {
                partsProducts.addAll(temp);
            }
            offerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The image options (memory and disk cache, RGB_565 bitmaps, a default image while loading,
     * for an empty uri and on failure) go only to the parts adapter; the car and recycle adapters
     * get null. Only the parts adapter is attached here, and applyTabStyle swaps in the others.
     */
    private void initAdapters(View view) {
        adapterListener = new OfferAdapterListener(this);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.mipmap.default_image)
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .build();
        offerGrid = (GridView) view.findViewById(R.id.lv_offer);
        recycleAdapter = new ProductAdapter(getActivity(), recycleProducts, null, 1);
        recycleAdapter.setCheckable(true);
        carAdapter = new ProductAdapter(getActivity(), carProducts, null, 2);
        carAdapter.setCheckable(false);
        offerAdapter = new ProductAdapter(getActivity(), partsProducts, options, 0);
        offerGrid.setAdapter(offerAdapter);
        offerGrid.setOnItemClickListener(this);
        offerAdapter.setPositionListener(adapterListener);
        carAdapter.setPositionListener(adapterListener);
        recycleAdapter.setPositionListener(adapterListener);
    }

    /**
     * Enables pull-to-load with auto load-more on the shared refresh view; both listeners are
     * given the fragment.
     */
    private void initRefresh(View view) {
        refreshView = (XRefreshView) view.findViewById(R.id.refreshView);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setPinnedContent(false);
        refreshView.setXRefreshViewListener(new RefreshListener(this));
        refreshView.setOnAbsListViewScrollListener(new ScrollListener(this));
    }

    /**
     * 保存当前标签的滚动位置
     */
    public void setSavedScroll(int mCurrentScroll) {
        // Writes into the slot of the current tab, so to keep the position of a tab being left it
        // must be called before tabType changes.
        switch (tabType) {
            case TYPE_PARTS:
                partsScroll = mCurrentScroll;
                break;
            case TYPE_WHOLE_CAR:
                carScroll = mCurrentScroll;
                break;
            case TYPE_RECYCLE:
                recycleSavedScroll = mCurrentScroll;
                break;
        }
    }

    /**
     * 获取当前现实页面当前的滚动距离
     */
    public int getSavedScroll() {
        // An unknown tab value returns 0.
        switch (tabType) {
            case TYPE_PARTS:
                return partsScroll;
            case TYPE_WHOLE_CAR:
                return carScroll;
            case TYPE_RECYCLE:
                return recycleSavedScroll;
            default:
                return 0;
        }
    }

    /**
     * 恢复当前标签下的滚动数据
     */
    public void restoreScroll() {
        // Only non-empty lists are positioned, because setSelection on an empty adapter has
        // nothing to move to.
        switch (tabType) {
            case TYPE_PARTS:
                if (partsProducts.size() > 0)
                    offerGrid.setSelection(partsScroll);
                break;
            case TYPE_WHOLE_CAR:
                if (carProducts.size() > 0)
                    offerGrid.setSelection(carScroll);
                break;
            case TYPE_RECYCLE:
                if (recycleProducts.size() > 0)
                    offerGrid.setSelection(recycleSavedScroll);
                break;
        }
    }

    @Override
    public void loadData() {
        boolean hasConnect = AppUtils.isNetworkAvailable(getActivity());
        if (hasConnect) {
            switch (tabType) {
                case TYPE_PARTS:
                    requestOffers();
                    MobclickAgent.onEvent(getActivity(), "operate_get_offer_data");
                    break;
                case TYPE_WHOLE_CAR:
                    requestOffers();
                    MobclickAgent.onEvent(getActivity(), "operate_get_rebuild");
                    break;
                case TYPE_RECYCLE:
                    requestRecycle();
                    MobclickAgent.onEvent(getActivity(), "operate_get_recycle");
                    break;
            }
        } else {
            refreshView.stopRefresh();
            refreshView.stopLoadMore();
            AppUtils.showToast(getActivity(), getString(R.string.not_network));
        }
    }

    /**
     * Cancels any pending request, hides the recycle chip row and asks for twelve items per page.
     * brandID starts at 0 and is replaced by partsBrand only on the parts tab or by carBrand only
     * on the whole-car tab. Example: the whole-car tab with no filters sends type 21000 and
     * itemsTypes [21000, 21001].
     */
    private void requestOffers() {
        // Shows the list and hides the empty view up front; addProducts later calls
        // updateEmptyState, which switches them back if the result is empty.
        refreshView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (requestHandle != null)
            requestHandle.cancel(true);
        conditionLayout.setVisibility(View.GONE);
        MobclickAgent.onEvent(getActivity(), "operate_get_offer_data");
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("userID", 0);
        datas.put("searchItemIds", searchItemIds);
        datas.put("pageSize", "12");
        datas.put("pageindex", getPage());
        datas.put("order", sortOrder);
        datas.put("sortField", sortField);
        datas.put("status", 10);
        datas.put("reommendFlag", "0");
        datas.put("type", getCategoryId());
        datas.put("itemsTypes", getItemsTypes());
        datas.put("brandID", 0);
        if ((partsBrand != null) && (tabType == TYPE_PARTS)) {
            datas.put("brandID", partsBrand.getCategoryID());
        }
        if ((carBrand != null) && (tabType == TYPE_WHOLE_CAR))
            datas.put("brandID", carBrand.getCategoryID());
        // The returned handle is kept so that the next request or tab switch can cancel this one.
        requestHandle = offerApi.getFavoriteProducts(datas, new InfoSubmitCallback(this));
    }

    /**
     * 请求废品列表
     */
    final void requestRecycle() {
        refreshView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (requestHandle != null) requestHandle.cancel(true);
        conditionLayout.setVisibility(View.VISIBLE);
        List<Integer> keys = new ArrayList<>();
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("userID", 0);
        datas.put("searchItemIds", searchItemIds);
        datas.put("pageSize", "12");
        datas.put("pageindex", getPage());
        datas.put("order", sortOrder);
        datas.put("sortField", sortField);
        datas.put("status", 10);
        datas.put("reommendFlag", "0");
        datas.put("type", getCategoryId());
        datas.put("brandID", 0);
        datas.put("itemsTypes", getItemsTypes());
        requestHandle = offerApi.getProductRecommendations(datas, new InfoSubmitCallback(this));
    }

    /** 获得类型的ID */
    private int getCategoryId() {
        int categoryId = 0;
        switch (tabType) {
            case TYPE_PARTS:
                if ((partsCategory != null))
                    categoryId = partsCategory.getCategoryID();
                else
                    categoryId = this.categoryId;
                break;
            case TYPE_WHOLE_CAR:
                categoryId = 21000;
                if ((carCategory != null))
                    categoryId = carCategory.getCategoryID();
                break;
            case TYPE_RECYCLE:
                categoryId = 3;
                if ((recycleCategory != null))
                    categoryId = recycleCategory.getCategoryID();
                break;
        }
        return categoryId;
    }

    /** 获得类型id集合 */
    private ArrayList<Integer> getItemsTypes() {
        ArrayList<Integer> keys = new ArrayList<>();
        if (categoryIds == null)
            categoryIds = new ArrayList<>();
        switch (tabType) {
            case TYPE_PARTS:
                if (partsCategory != null) {
                    // Clearing here drops any tile group, so once partsCategory is null again the
                    // list falls back to [0] unless fillCategoryIds fills it first.
                    categoryIds.clear();
                    keys.add(partsCategory.getCategoryID());
                } else {
                    if (categoryIds.size() == 0) categoryIds.add(0);
                    // keys now refers to the same list object as categoryIds, so that object is
                    // what goes into the request map.
                    keys = categoryIds;
                }
                break;
            case TYPE_WHOLE_CAR:
                keys.add(carCategory != null ? carCategory.getCategoryID() : 21000);
                keys.add(21001);
                break;
            case TYPE_RECYCLE:
                if (recycleCategory != null)
                    keys.add(recycleCategory.getCategoryID());
                else if (recycleCondition != null)
                    keys.add(recycleCondition.getCategoryID());
                else {
                    keys.add(3);
                    keys.add(23185);
                }
                break;
        }
        return keys;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_null:
                /**
                 * 没有数据时显示该界面，点击后清除筛选条件并重新加载
                 */
                selectIcon.setSelected(false);
                // Each tab clears only its own filters. Parts also puts categoryIds back to [0];
                // recycle also resets its page, its chip selection and the chip row position.
                switch (tabType) {
                    case TYPE_PARTS:
                        partsCategory = null;
                        partsBrand = null;
                        selectedItemId = -1;
                        categoryId = 0;
                        categoryIds.clear();
                        categoryIds.add(0);
                        break;
                    case TYPE_WHOLE_CAR:
                        carCategory = null;
                        carBrand = null;
                        break;
                    case TYPE_RECYCLE:
                        recycleCategory = null; // 删除分类条件
                        resetRecycleList();
                        conditionList.scrollToPosition(0);
                        break;
                }
                // setPage works on the current tab, so it resets the page of the tab whose filters
                // were just cleared.
                setPage(1);
                loadData();
                break;
            case R.id.layout_search:
                SearchActivity.start(getActivity(), 1);
                break;
            case R.id.btn_return_top:
                // Jumps the grid to the first item and brings the title back with expandTitle.
                offerGrid.setSelection(0);
                expandTitle();
                break;
            case R.id.iv_select:
                switch (tabType) {
                    case TYPE_PARTS:
                        // Each tab opens its own filter screen and passes that tab's current
                        // selection.
                        BrandSelectionActivity.startForItem(getActivity(), partsCategory, partsBrand, selectedItemId);
                        break;
                    case TYPE_WHOLE_CAR:
                        BrandSelectionActivity.startWholeCar(getActivity(), true, carBrand, carCategory);
                        break;
                    case TYPE_RECYCLE:
                        SelectCycleActivity.start(getActivity(), 3, recycleCategory);
                        break;
                }
                break;
            case R.id.tv_paixu:
                showSortPopup(rootView);
                break;
            // Every tab click follows the same order: show the loading dialog, recompute
            // selectIcon from the target tab's filters, set tabType, restyle, then let
            // refreshCurrentTab either load or dismiss the dialog.
            case R.id.layout_parts:
                conditionLayout.setVisibility(View.GONE);
                topLineView.setVisibility(View.VISIBLE);
                loadingDialog.show();
                // A selectedItemId above 0 counts as a tile filter; -1 means no tile is chosen.
                if ((partsCategory != null) || (partsBrand != null) || (selectedItemId > 0))
                    selectIcon.setSelected(true);
                else
                    selectIcon.setSelected(false);
                tabType = TYPE_PARTS;
                applyTabStyle(1);
                refreshCurrentTab();
                break;
            case R.id.layout_whole_car:
                conditionLayout.setVisibility(View.GONE);
                topLineView.setVisibility(View.VISIBLE);
                if ((carBrand != null) || (carCategory != null))
                    selectIcon.setSelected(true);
                else
                    selectIcon.setSelected(false);
                loadingDialog.show();
                tabType = TYPE_WHOLE_CAR;
                applyTabStyle(2);
                /** 友盟统计事件 */
                MobclickAgent.onEvent(getActivity(), "click_rebuild");
                refreshCurrentTab();
                break;
            case R.id.layout_re_main:
                conditionLayout.setVisibility(View.VISIBLE);
                // The separator line is hidden while the recycle chip row is visible.
                topLineView.setVisibility(View.INVISIBLE);
                loadingDialog.show();
                tabType = TYPE_RECYCLE;
                // Restores the chip row's position, which is tracked apart from the recycle grid
                // position.
                conditionList.scrollToPosition(recycleScroll);
                if (recycleCategory != null)
                    selectIcon.setSelected(true);
                else
                    selectIcon.setSelected(false);
                applyTabStyle(3);
                // The chip list is requested again on every visit to the recycle tab.
                loadConditions();
                MobclickAgent.onEvent(getActivity(), "click_recycle");
                refreshCurrentTab();
                break;
            // Default sort: field 1 with DESC. Each sort row resets the current tab to page 1,
            // recomputes load-complete, reloads, highlights its row and closes the popup.
            case R.id.tv_zonghe:
                loadingDialog.show();
                sortOrder = "DESC";
                sortField = 1;
                setPage(1);
                updateLoadComplete();
                loadData();
                sortType = 0;
                highlightSort(sortType);
                sortPopup.dismiss();
                break;
            // Price ascending: sortType 1, field 3 with an empty order string.
            case R.id.layout_price_up:
                loadingDialog.show();
                sortType = 1;
                highlightSort(sortType);
                sortField = 3;
                updateLoadComplete();
                sortOrder = "";
                setPage(1);
                loadData();
                sortPopup.dismiss();
                break;
            // Price descending: sortType 2, field 3 with DESC.
            case R.id.layout_price_down:
                loadingDialog.show();
                sortType = 2;
                highlightSort(sortType);
                sortField = 3;
                updateLoadComplete();
                sortOrder = "DESC";
                setPage(1);
                loadData();
                sortPopup.dismiss();
                break;
        }
    }

    /**
     * 重置重复加载的问题
     */
    private void resetRecycleList() {
        recyclePage = 1;
        refreshView.setLoadComplete(false);
        recycleCondition = null;
        conditionAdapter.setSelectedIndex(0);
        conditionAdapter.notifyDataSetChanged();
    }

    /**
     * Called after tabType changes. It cancels the old request, recomputes load-complete and
     * restores the grid position for the new tab, then loads only if that tab has not been shown
     * yet; later visits reuse the kept list and only dismiss the dialog and update the empty view.
     * Setting a first-load flag back to true, as the receiver does, forces a reload on the next
     * visit.
     */
    private void refreshCurrentTab() {
        if (requestHandle != null) requestHandle.cancel(true);
        updateLoadComplete();
        restoreScroll();
        switch (tabType) {
            case TYPE_PARTS:
                if (partsFirstLoad) {
                    loadData();
                    partsFirstLoad = false;
                } else {
                    loadingDialog.dismiss();
                    updateEmptyState();
                }
                break;
            case TYPE_WHOLE_CAR:
                if (carFirstLoad) {
                    loadData();
                    carFirstLoad = false;
                } else {
                    loadingDialog.dismiss();
                    updateEmptyState();
                }
                break;
            case TYPE_RECYCLE:
                if (recycleFirstLoad) {
                    loadData();
                    recycleFirstLoad = false;
                } else {
                    loadingDialog.dismiss();
                    updateEmptyState();
                }
                break;
        }
    }

    /**
     * 更新当前页面的tab样式
     *
     * @param tab 1 零件 2汽车  3废品
     */
    private void applyTabStyle(int tab) {
        if (tab == 1) { // 零件
            offerGrid.setAdapter(offerAdapter);
            offerAdapter.setReady(true);
            // The bottom padding stays 0 while the other three sides get 6dp.
            offerGrid.setPadding(AppUtils.dpToPx(getActivity(), 6),
                    AppUtils.dpToPx(getActivity(), 6),
                    AppUtils.dpToPx(getActivity(), 6),
                    0);
            offerGrid.setHorizontalSpacing(AppUtils.dpToPx(getActivity(), 6));
            offerGrid.setVerticalSpacing(AppUtils.dpToPx(getActivity(), 6));
            partsText.setTextColor(getResources().getColor(R.color.main_green));
            recycleText.setTextColor(getResources().getColor(R.color.main_text_color_333333));
            rebuildText.setTextColor(getResources().getColor(R.color.main_text_color_333333));
            partsLayout.setSelected(true);
            recycleLayout.setSelected(false);
            wholeCarLayout.setSelected(false);
            offerGrid.setNumColumns(2);
        } else {
            if (tab == 2) { // 汽车
                offerGrid.setAdapter(carAdapter);
                offerGrid.setPadding(0, 0, 0, 0);
                offerGrid.setHorizontalSpacing(0);
                offerGrid.setVerticalSpacing(0);
                carAdapter.setReady(true);
                partsText.setTextColor(getResources().getColor(R.color.main_text_color_333333));
                rebuildText.setTextColor(getResources().getColor(R.color.main_green));
                recycleText.setTextColor(getResources().getColor(R.color.main_text_color_333333));
                partsLayout.setSelected(false);
                recycleLayout.setSelected(false);
                wholeCarLayout.setSelected(true);
            }
            if (tab == 3) { // 废品
                offerGrid.setPadding(0, 0, 0, 0);
                offerGrid.setHorizontalSpacing(0);
                offerGrid.setVerticalSpacing(0);
                offerGrid.setAdapter(recycleAdapter);
                recycleAdapter.setReady(true);
                partsLayout.setSelected(false);
                recycleLayout.setSelected(true);
                wholeCarLayout.setSelected(false);
                partsText.setTextColor(getResources().getColor(R.color.main_text_color_333333));
                rebuildText.setTextColor(getResources().getColor(R.color.main_text_color_333333));
                recycleText.setTextColor(getResources().getColor(R.color.main_green));
            }
            // Any value other than 1 reaches this line, so it always leaves one column.
            offerGrid.setNumColumns(1);
        }
        refreshView.stopLoadMore();
        refreshView.stopRefresh();
    }

    /**
     * Inflates a new full-screen popup on every call and anchors it below the title layout. It
     * fills sortIcons and sortTexts in the order default, price up, price down so that the index
     * equals sortType, and the row clicks come back to onClick as tv_zonghe, layout_price_up and
     * layout_price_down.
     */
    private void showSortPopup(View parent) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow_paixu, null);
        sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable());
        sortPopup.setOutsideTouchable(false);
        sortPopup.showAsDropDown(parent.findViewById(R.id.layout_title));

        TextView sortDefault = (TextView) view.findViewById(R.id.tv_zonghe);
        TextView sortPriceUp = (TextView) view.findViewById(R.id.tv_price_up);
        TextView sortPriceDown = (TextView) view.findViewById(R.id.tv_price_dwon);
        RelativeLayout priceUpLayout = (RelativeLayout) view.findViewById(R.id.layout_price_up);
        RelativeLayout priceDownLayout = (RelativeLayout) view.findViewById(R.id.layout_price_down);
        ImageView okOne = (ImageView) view.findViewById(R.id.iv_ok_one);
        ImageView okTwo = (ImageView) view.findViewById(R.id.iv_ok_two);
        ImageView okThree = (ImageView) view.findViewById(R.id.iv_ok_three);
        arrowUp = (ImageView) view.findViewById(R.id.paixu_arrow_up);
        arrowDown = (ImageView) view.findViewById(R.id.paixu_arrow_dwon);
        sortIcons = new ArrayList<>();
        sortIcons.add(okOne);
        sortIcons.add(okTwo);
        sortIcons.add(okThree);
        sortTexts = new ArrayList<>();
        sortTexts.add(sortDefault);
        sortTexts.add(sortPriceUp);
        sortTexts.add(sortPriceDown);
        sortDefault.setOnClickListener(this);
        priceUpLayout.setOnClickListener(this);
        priceDownLayout.setOnClickListener(this);
        highlightSort(sortType);
    }

    /**
     * 点亮选择的排序
     */
    public void highlightSort(int sortType) {
        for (int i = 0; i < sortIcons.size(); i++) {
            if (sortType == i) {
                sortIcons.get(i).setVisibility(View.VISIBLE);
                sortTexts.get(i).setTextColor(
                        getResources().getColor(R.color.color_blue_connect_provider));
            } else {
                sortIcons.get(i).setVisibility(View.GONE);
                sortTexts.get(i).setTextColor(getResources().getColor(R.color.main_text_color_666666));
            }
            if (sortType == 0) {
                sortText.setText(getString(R.string.tv_paixu));
                sortArrow.setImageResource(R.mipmap.order_arrow_down);
            }
            if (sortType == 1) {
                sortText.setText(getString(R.string.offer_price));
                sortArrow.setImageResource(R.mipmap.paixu_up);
                arrowUp.setImageResource(R.mipmap.paixu_up_t);
            }
            if (sortType == 2) {
                sortText.setText(getString(R.string.offer_price));
                sortArrow.setImageResource(R.mipmap.paixu_down);
                arrowDown.setImageResource(R.mipmap.paixu_dwon_t);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof GridView) {
            int itemId = 0;
            switch (tabType) {
                case TYPE_PARTS:
                    itemId = partsProducts.get(position).getItemID();
                    break;
                case TYPE_WHOLE_CAR:
                    itemId = carProducts.get(position).getItemID();
                    break;
                case TYPE_RECYCLE:
                    itemId = recycleProducts.get(position).getItemID();
                    break;
                default:
                    return;
            }
            // Only the item id is passed to the detail screen.
            ProductDetailActivity.startDetail(getActivity(), itemId);
        }
    }

    /** 读取筛选条件中的分类对象 */
    private static SortSecondLevel sortLevelExtra(Intent intent, String name) {
        Object value = intent.getSerializableExtra(name);
        return value instanceof SortSecondLevel ? (SortSecondLevel) value : null;
    }

    /** 应用供需选项，也就是说用当前选中的position，来筛选对应的数据 */
    private void applyCondition(int condition) {
        if (!isBanner && (condition < 0 || condition >= mainCategoryIds.length))
            return;
        conditionPosition = condition;
        if (isBanner) {
            categoryId = condition;
        } else {
            categoryId = mainCategoryIds[condition];
            fillCategoryIds(mainCategoryIds[condition]);
        }
        updateLoadComplete();
        setPage(1);
        clearProducts();
        notifyCurrentAdapter();
        loadData();
        AppUtils.log("", "" + condition + "" + categoryId);
    }

    /** 把多余的条件填进去 */
    private void fillCategoryIds(int categoryId) {
        if (categoryIds == null)
            categoryIds = new ArrayList<>();
        else
            categoryIds.clear();
        switch (categoryId) {
            case -4:
                categoryIds.add(12001);
                categoryIds.add(23131);
                categoryIds.add(12018);
                categoryIds.add(23148);
                categoryIds.add(12011);
                categoryIds.add(23146);
                categoryIds.add(23147);
                categoryIds.add(12006);
                categoryIds.add(23137);
                categoryIds.add(12005);
                categoryIds.add(23136);
                categoryIds.add(23134);
                categoryIds.add(12004);
                categoryIds.add(23133);
                categoryIds.add(23135);
                categoryIds.add(23145);
                break;
            case -3:
                categoryIds.add(12009);
                categoryIds.add(23142);
                categoryIds.add(23143);
                categoryIds.add(23144);
                break;
            case -7:
                categoryIds.add(12003);
                categoryIds.add(23132);
                break;
            default:
                categoryIds.add(categoryId);
                break;
        }
    }

    /** 加载废品筛选条件 */
    public void loadConditions() {
        ApiFactory.getInstance().createApi(ProductService.class).getReManConditions(new HashMap<String, Object>(),
                new OssUploadCallback(FragmentOffer.this));
    }

    /** 并增加分页的页面数 */
    public void nextPage() {
        switch (tabType) {
            case TYPE_PARTS:
                partsPage++;
                break;
            case TYPE_WHOLE_CAR:
                carPage++;
                break;
            case TYPE_RECYCLE:
                recyclePage++;
                break;
        }
    }

    /**
     * 只有当页数大于1的时候，才将页数减1
     */
    public void previousPage() {
        switch (tabType) {
            case TYPE_PARTS:
                if (partsPage > 1)
                    partsPage--;
                break;
            case TYPE_WHOLE_CAR:
                if (carPage > 1)
                    carPage--;
                break;
            case TYPE_RECYCLE:
                if (recyclePage > 1)
                    recyclePage--;
                break;
        }
    }

    /**
     * Any value is stored as given; callers in this class pass only 1.
     */
    public void setPage(int page) {
        switch (tabType) {
            case TYPE_PARTS:
                partsPage = page;
                break;
            case TYPE_WHOLE_CAR:
                carPage = page;
                break;
            case TYPE_RECYCLE:
                recyclePage = page;
                break;
        }
    }

    /**
     * An unknown tab value reads the parts page.
     */
    public int getPage() {
        int mPage;
        switch (tabType) {
            case TYPE_PARTS:
                mPage = partsPage;
                break;
            case TYPE_WHOLE_CAR:
                mPage = carPage;
                break;
            case TYPE_RECYCLE:
                mPage = recyclePage;
                break;
            default:
                mPage = partsPage;
        }
        return mPage;
    }

    /**
     * Appends to the current tab's list, so a page 1 result needs clearProducts first. The adapter
     * is not notified here; notifyCurrentAdapter does that. updateEmptyState then switches between
     * the list and the empty view.
     */
    public void addProducts(ArrayList<ProductInfo> products) {
        switch (tabType) {
            case TYPE_PARTS:
                partsProducts.addAll(products);
                break;
            case TYPE_WHOLE_CAR:
                carProducts.addAll(products);
                break;
            case TYPE_RECYCLE:
                recycleProducts.addAll(products);
                break;
        }
        updateEmptyState();
    }

    /**
     * Only the list is cleared; call notifyCurrentAdapter afterwards so the grid drops the old
     * rows.
     */
    public void clearProducts() {
        switch (tabType) {
            case TYPE_PARTS:
                partsProducts.clear();
                break;
            case TYPE_WHOLE_CAR:
                carProducts.clear();
                break;
            case TYPE_RECYCLE:
                recycleProducts.clear();
                break;
        }
    }

    /**
     * Returns the tab's live list, so changes through it reach the adapter's data.
     */
    public ArrayList<ProductInfo> getProducts() {
        ArrayList<ProductInfo> prods;
        switch (tabType) {
            case TYPE_PARTS:
                prods = partsProducts;
                break;
            case TYPE_WHOLE_CAR:
                prods = carProducts;
                break;
            case TYPE_RECYCLE:
                prods = recycleProducts;
                break;
            default:
                prods = partsProducts;
        }
        return prods;
    }

    public void notifyCurrentAdapter() {
        switch (tabType) {
            case TYPE_PARTS:
                offerAdapter.notifyDataSetChanged();
                break;
            case TYPE_WHOLE_CAR:
                carAdapter.notifyDataSetChanged();
                break;
            case TYPE_RECYCLE:
                recycleAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Marks loading complete when the current page equals the page count carried by the first item
     * of the tab's list. Example: the first item reports 5 pages and the tab is on page 5, so
     * load-more stops; on page 4, or with an empty list, it stays enabled.
     */
    public void updateLoadComplete() {
        switch (tabType) {
            case TYPE_PARTS:
                if (partsProducts.size() > 0 && partsProducts.get(0).getPageCount() == getPage())
                    refreshView.setLoadComplete(true);
                else
                    refreshView.setLoadComplete(false);
                break;
            case TYPE_WHOLE_CAR:
                if (carProducts.size() > 0 && carProducts.get(0).getPageCount() == getPage())
                    refreshView.setLoadComplete(true);
                else
                    refreshView.setLoadComplete(false);
                break;
            case TYPE_RECYCLE:
                if (recycleProducts.size() > 0 && recycleProducts.get(0).getPageCount() == getPage())
                    refreshView.setLoadComplete(true);
                else
                    refreshView.setLoadComplete(false);
                break;
        }
    }

    /** 列表为空时显示空界面 */
    final void updateEmptyState() {
        switch (tabType) {
            case TYPE_PARTS:
                if (partsProducts.size() < 1) {
                    refreshView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
            case TYPE_WHOLE_CAR:
                if (carProducts.size() < 1) {
                    refreshView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
            case TYPE_RECYCLE:
                if (recycleProducts.size() < 1) {
                    refreshView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Each action is checked by its own if; an intent has one action, so at most one branch runs.
     */
    class OfferReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            /** 品牌筛选 */
            if (intent.getAction().equals("offer_condition_brand")) {
                int position = intent.getIntExtra("brandPosition", -1);
                if (position >= 0 && position < OrderOptionsData.carBrands().size()) {
                    loadingDialog.show();
                    // 0 is TYPE_PARTS; applyTabStyle(1) attaches the matching parts adapter.
                    tabType = 0;
                    applyTabStyle(1);
                    brandPosition = position;
                    selectIcon.setSelected(true);
                    partsBrand = (SortSecondLevel) OrderOptionsData.carBrands().get(brandPosition);
                    updateLoadComplete();
                    setPage(1);
                    clearProducts();
                    notifyCurrentAdapter();
                    loadData();
                }
            }
            if (intent.getAction().equals("offer_condition")) {
                int type = intent.getIntExtra("code", 0);
                loadingDialog.show();
                switch (type) {
                    // Sets the car brand, resets the car page and first-load flag, then reuses the
                    // whole-car tab click so that refreshCurrentTab loads it. carCategory keeps
                    // its value.
                    case 10:
                        carBrand = sortLevelExtra(intent, "mode");
                        carPage = 1;
                        carFirstLoad = true;
                        onClick(wholeCarLayout);
                        break;
                    // Sets the default recycle category and resets the recycle state before the
                    // tab click, so the click loads page 1 with that category.
                    case 1:
                        selectIcon.setSelected(true);
                        recycleCategory = new SortSecondLevel(3, "", "Metal", 0, "", "", ""); // 设置默认分类
                        resetRecycleList();
                        recycleFirstLoad = true;
                        onClick(recycleLayout);
                        break;
                    default:
                        /** 条件选项卡 */
                        selectedItemId = intent.getIntExtra("itemID", 0);
                        AppUtils.log("", "" + type + "" + selectedItemId);
                        // Any itemID extra other than -1, including the 0 used when the extra is
                        // missing, switches to the parts tab.
                        if (selectedItemId != -1) {
                            tabType = 0;
                            applyTabStyle(1);
                        } else if (type == 1) {
                            tabType = 2;
                            applyTabStyle(3);
                        }
                        // When no switch happened, tabType keeps its current value, so the filter
                        // extras go to whichever tab is showing.
                        switch (tabType) {
                            case 0:
                                /** 零件 */
                                partsBrand = sortLevelExtra(intent, "mode");
                                partsCategory = sortLevelExtra(intent, "third");
                                if ((partsCategory == null) && (partsBrand == null))
                                    selectIcon.setSelected(false);
                                else
                                    selectIcon.setSelected(true);
                                if (selectedItemId > 0)
                                    selectIcon.setSelected(true);
                                break;
                            case 1:
                                /** 汽车 */
                                carBrand = sortLevelExtra(intent, "mode");
                                carCategory = sortLevelExtra(intent, "third");
                                if ((carBrand == null) && (carCategory == null))
                                    selectIcon.setSelected(false);
                                else
                                    selectIcon.setSelected(true);
                                break;
                            case 2:
                                /** 废品 */
                                recycleCategory = sortLevelExtra(intent, "third");
                                if (recycleCategory != null)
                                    selectIcon.setSelected(true);
                                else
                                    selectIcon.setSelected(false);
                                // 重新加载列表
                                resetRecycleList();
                                break;
                        }
                        // A positive code also counts as a chosen tile and overrides
                        // selectedItemId.
                        if (type > 0) {
                            selectIcon.setSelected(true);
                            selectedItemId = type;
                        }
                        clearProducts();
                        notifyCurrentAdapter();
                        isBanner = intent.getBooleanExtra("isBanner", false);
                        // Example without banner: code 3 applies condition 3 (categoryId 12010);
                        // code 0 with itemID -1 applies 0; code 0 with itemID 6 applies 6. With
                        // isBanner true, the same number becomes categoryId directly.
                        if (type > 0)
                            applyCondition(type);
                        else if (selectedItemId == -1)
                            applyCondition(0);
                        else
                            applyCondition(selectedItemId);
                        break;
                }
            }
            // Switches to parts through onClick, which loads only on the first visit. If the list
            // already has items, it then jumps to the top, sets partsPage to 1 and requests again.
            if (intent.getAction().equals("action_to_refresh_product")) {
                onClick(partsLayout);
                if (partsProducts.size() > 0) {
                    loadingDialog.show();
                    offerGrid.setSelection(0);
                    partsPage = 1;
                    requestOffers();
                }
            }
            // Only switches tab and jumps to the top; there is no new request unless this is the
            // tab's first visit.
            if (intent.getAction().equals("action_offer_show_parts")) {
                onClick(partsLayout);
                if (partsProducts.size() > 0) {
                    offerGrid.setSelection(0);
                }
            }
            if (intent.getAction().equals("action_offer_show_whole_car")) {
                onClick(wholeCarLayout);
                if (carProducts.size() > 0) {
                    offerGrid.setSelection(0);
                }
            }
            if (intent.getAction().equals("action_offer_show_re_man")) {
                onClick(recycleLayout);
                if (recycleProducts.size() > 0) {
                    offerGrid.setSelection(0);
                }
            }
        }
    }
}
