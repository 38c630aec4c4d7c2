/*
 * Searches three remote Solr indexes (products, purchase requests and providers) for the typed
 * keyword and lists the hits. A tab click sets searchType. initAdapter then resets all three lists
 * and offset, picks baseUrl and installs a fresh adapter, and doSearch sends a GET through OkHttp.
 * handleResponse parses the JSON into the list for the current type, replacing it when offset is 0
 * and appending otherwise, then posts RefreshListener to the UI handler. searchType is the shared
 * selector: the adapters, item clicks, empty view and refresh all read the list it names, and each
 * path that changes it runs initAdapter afterward.
 */
package com.galmetra.apartsman.biz.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.account.ProviderDetailActivity;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.model.SearchBuyMode;
import com.galmetra.apartsman.model.SearchContactsMode;
import com.galmetra.apartsman.model.SearchProductMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.XRefreshView;

import app.catalog.AppUtils;
import endpoints.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for the tabs, buttons, Enter key, text changes and result taps, so all
 * input arrives in onClick, onKey and the watcher methods and works through the fields below.
 */
public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {

    private ImageView clearButton, closeButton;
    private TextView searchButton;
    private EditText searchInput;
    /**
     * The tab layouts use their selected state as the highlight, and emptyLayout takes the place
     * of the result area when the current list is empty.
     */
    private RelativeLayout layoutProduct, layoutBegBuy, layoutProvider, emptyLayout;
    private ListView resultList;
    /**
     * One result list per type; the adapters read these lists directly, so clearing one empties
     * its view on the next notify.
     */
    ArrayList<SearchProductMode> productList;
    ArrayList<SearchBuyMode> buyList;
    ArrayList<SearchContactsMode> providerList;

    /**
     * initAdapter rebuilds only the adapter for the current searchType, and refreshAdapter
     * notifies that same one.
     */
    private BaseAdapter productAdapter, buyAdapter, providerAdapter;
    XRefreshView refreshView;

    /**
     * Chooses the list, adapter, index URL and detail screen together: 1 products, 2 purchase
     * requests, 3 providers. It stays 1 when the intent's mode is neither 1 nor 2.
     */
    int searchType = 1;
    private int pageNum = 1;
    /**
     * Holds the last trimmed text that onClick took from the input. doSearch receives it as a
     * parameter, so the space replacement there does not reach this field.
     */
    String keyword = "";

    /**
     * Search index per result type (1 products, 2 purchase requests, 3 providers). Assignable,
     * like ApiUrls' base addresses; SearchActivityPlus's result fragments ask the same indexes.
     */
    public static String productIndex = "http://product-index.example";
    public static String buyIndex = "http://request-index.example:8010";
    public static String providerIndex = "http://member-index.example:8011";

    /**
     * Starts as the product index; initAdapter replaces it with the index for the chosen type
     * before the first search is sent.
     */
    private String baseUrl = productIndex;

    /**
     * Sent as rows and start, so a request asks for a page of 10 beginning at offset: offset 20
     * asks for the 21st to 30th hit. handleResponse clears the list only when offset is 0.
     */
    int pageSize = 10, offset = 0;

    private OkHttpClient httpClient;
    Dialog loadingDialog;

    /**
     * Created along with the activity on the UI thread, so runnables posted to it run on that
     * thread.
     */
    Handler handler = new Handler();

    /**
     * Opens the search screen on the tab given by mode with no keyword, so the first search only
     * shows the blank-keyword toast.
     */
    public static void start(Activity context, int mode) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);

    }

    /**
     * Opens the search screen on a tab with a keyword that initViews searches once.
     */
    public static void startWithWord(Activity context, int mode, String word) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("word", word);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // LoadingDialog.create builds the dialog, and dismissing it right away leaves it hidden
        // until onClick shows it.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.dismiss();
        initViews();
    }

    /**
     * Sends one page request for keyword to baseUrl and returns at once; the reply is handed to
     * AuthSubmitCallback. A null or blank keyword instead stops both refresh animations and shows
     * a toast, and no request is sent.
     */
    void doSearch(String keyword) {
        if (null == keyword || keyword.trim().equals("")) {
            refreshView.stopRefresh();
            refreshView.stopLoadMore();
            AppUtils.showToast(this, getString(R.string.alter_in_put_search_words));
            return;
        }
        // Each space becomes "||" before encoding, so "brake pad" is sent as brake%7C%7Cpad. Only
        // this local copy changes.
        keyword = keyword.replaceAll(" ", "||");
        // The encoded keyword fills q, pageSize fills rows and offset fills start, and hits come
        // back newest first by createDate.
        String url = String.format("%s/solr/core1/select?_=1458613211379&indent=on&q=MultipleFields:%s&rows=%d&start=%d&wt=json&sort=createDate desc", baseUrl, encodeQueryValue(keyword), pageSize
                , offset);
        AppUtils.log("测试搜索发送数据", url);
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call in the background, so nothing here waits for the reply.
        this.httpClient.newCall(request).enqueue(new AuthSubmitCallback(this));
    }

    /**
     * The platform always supports UTF-8, so the catch only converts a checked exception that
     * cannot occur into an unchecked one.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds the hit count from the last reply's numFound; handleResponse sets it.
     */
    int totalCount = 0;
    /**
     * Guards the Enter key. onKey clears it when it starts a search and handleResponse sets it
     * again, so any further Enter events before a reply arrives are ignored.
     */
    boolean enterPressed = true;

    /**
     * Shows the empty layout instead of the refresh view when the current type's list has no
     * items. Any other searchType leaves both views as they are.
     */
    final void updateEmptyView() {
        switch (searchType) {
            case 1:
                if (productList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (buyList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (providerList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the body as {response:{numFound, docs:[...]}}, converts docs with fastjson into the
     * model class for searchType, then posts RefreshListener to the UI handler.
     */
    void handleResponse(Response resopnse) {
        try {
            // Reset before parsing, so Enter works again even when the reply cannot be read.
            enterPressed = true;
            String json = resopnse.body().string();
            JSONObject object = new JSONObject(json);
            JSONObject resultObj = object.getJSONObject("response");
            totalCount = resultObj.getInt("numFound");
            JSONArray result = resultObj.getJSONArray("docs");
            AppUtils.log("测试搜索", json == null ? "失败" : json);
            // docs is turned back into text so that fastjson can map each object to the model
            // class.
            switch (searchType) {
                case 1:
                    List<SearchProductMode> products = JSON.parseArray(result.toString(), SearchProductMode.class);
                    // An offset of 0 means a new search, so the old hits are removed; any other
                    // offset appends this page to them.
                    if (offset == 0) {
                        productList.clear();
                    }
                    productList.addAll(products);
                    break;
                case 2:
                    List<SearchBuyMode> buys = JSON.parseArray(result.toString(), SearchBuyMode.class);
                    if (offset == 0) {
                        buyList.clear();
                    }
                    buyList.addAll(buys);

                    break;
                case 3:
                    List<SearchContactsMode> contacts = JSON.parseArray(result.toString(), SearchContactsMode.class);
                    if (offset == 0) {
                        providerList.clear();
                    }
                    providerList.addAll(contacts);
                    break;
                default:

                    break;
            }

            // Posted rather than run here, so the UI updates happen on the thread that owns
            // handler.
            handler.post(new RefreshListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-load is turned on but not automatic, and XRefreshCallback receives the refresh and
     * load-more events.
     */
    private void initRefreshView() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new XRefreshCallback(this));

    }


    /**
     * The lists and the HTTP client must exist before initAdapter clears the lists and the first
     * search starts.
     */
    private void initViews() {
        httpClient = new OkHttpClient();
        productList = new ArrayList<>();
        buyList = new ArrayList<>();
        providerList = new ArrayList<>();
        this.layoutProduct = ((RelativeLayout) findViewById(R.id.layout_product));
        this.layoutBegBuy = ((RelativeLayout) findViewById(R.id.layout_beg_buy));
        layoutProvider = ((RelativeLayout) findViewById(R.id.layout_provider));
        this.resultList = ((ListView) findViewById(R.id.lv_search_result));
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_null);
        searchButton = ((TextView) findViewById(R.id.tv_search));

        clearButton = (ImageView) findViewById(R.id.iv_clear);
        emptyLayout.setVisibility(View.VISIBLE);
        this.closeButton = ((ImageView) findViewById(R.id.iv_close_search));
        this.searchInput = ((EditText) findViewById(R.id.et_search_word));

        layoutProduct.setOnClickListener(this);
        layoutBegBuy.setOnClickListener(this);
        layoutProvider.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.setOnKeyListener(this);
        searchInput.addTextChangedListener(this);

        // Must run before initAdapter so that the intent's mode decides searchType, and with it
        // baseUrl and the adapter.
        handleIntentMode();
        // refreshView must be found before initAdapter, which sets its visibility.
        initRefreshView();
        initAdapter();
        // The intent's "word" is searched once, at the base URL initAdapter chose; a missing word
        // only shows the prompt toast.
        doSearch(getIntent().getStringExtra("word"));

    }

    /**
     * Mode 1 selects products and mode 2 selects purchase requests. Any other mode, including a
     * missing extra read as 0, keeps searchType 1 and selects no tab.
     */
    private void handleIntentMode() {
        int mode = getIntent().getIntExtra("mode", 0);

        if (mode == 1) {
            searchType = 1;
            selectTab(layoutProduct);
        }
        if (mode == 2) {
            searchType = 2;
            selectTab(layoutBegBuy);
        }
    }

    /**
     * Clears all three lists and builds the adapter for searchType, setting baseUrl and offset 0
     * for that type.
     */
    private void initAdapter() {
        resultList.setOnItemClickListener(this);
        // Shows the list area in place of the empty layout while the new search runs.
        emptyLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        productList.clear();
        buyList.clear();
        providerList.clear();
        // A fresh adapter always starts from the first page.
        offset = 0;
        switch (searchType) {
            case 1:
                MobclickAgent.onEvent(this, "click_search_goods_item");
                searchType = 1;
                baseUrl = productIndex;
                productAdapter = new ResultAdapter(this, searchType);
                resultList.setAdapter(productAdapter);
                break;
            case 2:
                MobclickAgent.onEvent(this, "click_search_buy_item");
                searchType = 2;
                baseUrl = buyIndex;
                buyAdapter = new ResultAdapter(this, searchType);
                resultList.setAdapter(buyAdapter);
                break;
            case 3:
                MobclickAgent.onEvent(this, "click_search_provider_item");
                searchType = 3;
                baseUrl = providerIndex;
                providerAdapter = new ProviderAdapter(this, searchType);
                resultList.setAdapter(providerAdapter);

                break;

            default:
                break;

        }
    }

    /**
     * Tab clicks read the input, switch searchType, reset the lists through initAdapter and search
     * from the first page. tv_search searches again in the current tab, and iv_clear only empties
     * the text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_provider:
                keyword = searchInput.getText().toString().trim();
                MobclickAgent.onEvent(this, "click_search_provider");
                providerList.clear();
                if (!keyword.equals("")) {
                    // The dialog is shown only when a request will go out, since doSearch sends
                    // nothing for a blank keyword.
                    loadingDialog.show();
                }
                pageNum = 1;
                refreshView.setLoadComplete(false);
                searchType = 3;
                selectTab(v);
                initAdapter();
                doSearch(keyword);
                break;
            case R.id.layout_product:
                MobclickAgent.onEvent(this, "click_search_goods");
                keyword = searchInput.getText().toString().trim();
                if (!keyword.equals("")) {
                    loadingDialog.show();
                }
                pageNum = 1;
                refreshView.setLoadComplete(false);
                searchType = 1;
                selectTab(v);
                initAdapter();
                doSearch(keyword);
                break;
            case R.id.iv_close_search:
                finish();
                break;
            case R.id.iv_clear:
                // Only the text is cleared; the lists and the results on screen stay as they are.
                keyword = "";
                searchInput.setText("");
                break;
            case R.id.tv_search:

                keyword = searchInput.getText().toString().trim();
                // A blank search empties every list and redraws the current adapter without
                // sending a request.
                if (keyword == null || keyword.equals("")) {
                    pageNum = 1;
                    productList.clear();
                    providerList.clear();
                    buyList.clear();
                    refreshAdapter();
                    return;
                }
                loadingDialog.show();
                // Restarts at the first page of the same tab and index; searchType and baseUrl are
                // unchanged.
                offset = 0;
                doSearch(keyword);
                break;
            case R.id.layout_beg_buy:
                keyword = searchInput.getText().toString().trim();
                MobclickAgent.onEvent(this, "click_search_buy");
                if (!keyword.equals("")) {
                    loadingDialog.show();
                }
                pageNum = 1;
                refreshView.setLoadComplete(false);
                searchType = 2;
                selectTab(v);
                initAdapter();
                doSearch(keyword);
                break;
            default:
                break;
        }
    }

    /**
     * Deselects all three tabs first so that exactly one is marked selected.
     */
    private void selectTab(View view) {
        this.layoutProduct.setSelected(false);
        this.layoutBegBuy.setSelected(false);
        layoutProvider.setSelected(false);
        view.setSelected(true);
    }


    /**
     * position indexes the list of the current searchType, which is the same list its adapter
     * draws, so the tapped row and the record that opens match.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (searchType) {
            case 1:
                ProductDetailActivity.startDetail(this, productList.get(position).getItemID());
                break;
            case 2:
                BuyDetailActivity.start(this, buyList.get(position).getProcureMentID());
                break;
            case 3:
                ProviderDetailActivity.start(this, providerList.get(position).getUserID());

                break;
            default:
                break;
        }
    }


    /**
     * Enter starts a search only when the input is not empty and no earlier Enter search is still
     * waiting for its reply. Returning false lets the EditText still handle the key.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (!searchInput.getText().toString().equals("") && enterPressed) {
                enterPressed = false;
                onClick(searchButton);
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s.toString().trim() == null || s.equals("")) {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_999999));
        } else {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_333333));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.equals("") || s.toString().trim() == null) {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_999999));
        } else {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_333333));
        }
    }

    /**
     * Runs last of the three watcher callbacks, so its colour is the one that stays. Text that is
     * empty after trim() greys the button, and anything else darkens it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim() == null || s.toString().trim().equals("")) {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_999999));
        } else {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_333333));
        }
    }

    /**
     * Draws products when mode is 1 and purchase requests when mode is 2, reading the activity's
     * lists directly. mode is fixed when initAdapter builds the adapter, and any other mode shows
     * no rows.
     */
    class ResultAdapter extends BaseAdapter {

        private Context context;
        private int mode = -1;

        public ResultAdapter(Context context, int mode) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.mode = mode;
        }

        LayoutInflater inflater;

        @Override
        public int getCount() {
            return mode == 1 ? productList.size() : (mode == 2 ? buyList.size() : 0);
        }

        /**
         * Returns the position, not the model; onItemClick looks up records in the lists by
         * position instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row and caches its views in a holder tag the first time, then reuses that
            // holder for recycled rows.
            ResultViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_story_product_in, null);
                holder = new ResultViewHolder();
                holder.image = ((ImageView) convertView.findViewById(R.id.iv_head));
                holder.title = ((TextView) convertView.findViewById(R.id.tv_name));
                holder.price = ((TextView) convertView.findViewById(R.id.tv_price));
                holder.block = ((TextView) convertView.findViewById(R.id.tv_block));
                convertView.setTag(holder);
            } else {
                holder = ((ResultViewHolder) convertView.getTag());
            }
            holder.image.setPadding(0, 0, 0, 0);
            if (mode == 2) {
                SearchBuyMode model = buyList.get(position);
                // The image URL is the static base address followed by the record's relative
                // picUrl.
                ImageLoader.getInstance().displayImage(ApiUrls.STATIC_BASE_URL + model.getPicUrl(), holder.image, MyApplication.getDisplayOptions());
                holder.title.setText("" + model.getTitle());
                // Purchase requests have no price, so the price view is hidden and the block shows
                // the requested quantity after the beg_buy_count text.
                holder.price.setVisibility(View.GONE);
                holder.block.setText(context.getString(R.string.beg_buy_count) +
                        model.getQuantity()
                );
            }


            if (mode == 1) {

                SearchProductMode model = productList.get(position);
                // The stock string resource is a format pattern that is filled with the stock
                // value.
                holder.block.setText(String.format(context.getString(R.string.stock), model.getStock()));
                ImageLoader.getInstance().displayImage(ApiUrls.STATIC_BASE_URL + model.getPicUrl(), holder.image, MyApplication.getDisplayOptions());
                holder.title.setText("" + model.getTitle());

                // The currency text follows the app language: the CN field for Chinese and the EN
                // field otherwise, followed by a space and the price.
                String money = AppUtils.isChinese(context) ? model.getMonetaryCN() :
                        model.getMonetaryEN();
                holder.price.setText(money + " " + model.getPrice());

            }

            return convertView;
        }

        class ResultViewHolder {
            ImageView image;
            TextView title, price, block;
        }
    }

    /**
     * Notifies only the adapter of the current type. Each path that changes searchType runs
     * initAdapter, so that adapter has been built before this point is reached.
     */
    final void refreshAdapter() {
        switch (searchType) {
            case 1:
                productAdapter.notifyDataSetChanged();
                break;
            case 2:
                buyAdapter.notifyDataSetChanged();
                break;
            case 3:
                providerAdapter.notifyDataSetChanged();
                break;
            default:
                break;


        }
    }

    /**
     * Draws each provider's avatar and name from providerList.
     */
    class ProviderAdapter extends BaseAdapter {

        LayoutInflater inflater;
        private int mode = -1;

        public ProviderAdapter(Context context, int mode) {
            this.mode = mode;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // providerList is created in initViews, so the null check matters only before that
            // runs.
            return providerList == null ? 0 : providerList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProviderViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_provider, null);
                holder = new ProviderViewHolder();
                holder.avatar = ((ImageView) convertView.findViewById(R.id.iv_head));
                holder.name = ((TextView) convertView.findViewById(R.id.tv_name));
                convertView.setTag(holder);
            } else {
                holder = ((ProviderViewHolder) convertView.getTag());
            }
            // Any exception while binding is dropped, and the row keeps its inflated or last bound
            // content.
            try {
                ImageLoader.getInstance().displayImage(ApiUrls.STATIC_BASE_URL + providerList.get(position).getPicUrl(), holder.avatar, MyApplication.getDisplayOptions(1));
                holder.name.setText(providerList.get(position).getTitle());
            } catch (Exception e) {
            }
            return convertView;
        }

        class ProviderViewHolder {
            ImageView avatar;
            TextView name;
        }
    }

}
