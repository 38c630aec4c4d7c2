/*
 * Lists another user's entries, chosen by a targetUserId extra, in two tabs. Type 1 is products,
 * fetched with getFavoriteProducts into CartLoadCallback. Type 2 is purchase requests, fetched
 * with getBuyList into ProviderLoadCallback. Every tab tap reloads page 1 into a fresh adapter,
 * even if that tab's list already has entries. XRefreshView events go to ClearCartCallback. Each
 * of these is built with this activity, and the package-visible lists, pageIndex, views and dialog
 * are the state they can share. Swiping is turned off on every row.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.main.SearchActivityPlus;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.model.BuyListModel;
import com.galmetra.apartsman.model.ProductInfo;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.XRefreshView;

import api.ProductApi;
import app.net2.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class UserProductActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Dialog loadingDialog;
    private RelativeLayout providerLayout, productLayout;
    private ImageView backView;

    private ListView listView;
    UserProductListAdapter productAdapter;
    private LinearLayout searchLayout;

    XRefreshView refreshView;
    RelativeLayout nullLayout;

    /**
     * Taken from the "targetUserId" extra, and 0 when the extra is missing. It is sent as the user
     * of both requests.
     */
    private int targetUserId;

    /**
     * This starting value of 2 is replaced in initViews by the "productType" extra, which defaults
     * to 1.
     */
    private int productType = 2;

    /**
     * Tab 1 rows come from productList and tab 2 rows from buyList; the adapter picks between them
     * using productType.
     */
    ArrayList<ProductInfo> productList = new ArrayList<>();
    ArrayList<BuyListModel> buyList = new ArrayList<>();

    int pageIndex = 1;


    /**
     * Both values travel as int extras under the keys that initViews reads.
     */
    public static void start(Activity activity, int type, int targetUserId) {
        Intent i = new Intent(activity, UserProductActivity.class);
        i.putExtra("productType", type);
        i.putExtra("targetUserId", targetUserId);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_product);
        // initViews must run first because it reads productType and targetUserId from the intent,
        // and loadData depends on both.
        initViews();
        loadData();
    }

    /**
     * Dispatches on productType. Any value other than 1 or 2 sends no request.
     */
    final void loadData() {
        ProductApi api = ApiFactory.getInstance().createApi(ProductApi.class);
        switch (productType) {
            case 1:
                loadProductData(api);
                break;
            case 2:
                loadProviderData(api);
                break;
            default:
                break;
        }
    }

    /**
     * pageIndex is sent as a string here; for example, page 2 goes out as "2", along with fixed
     * filter arguments.
     */
    private void loadProviderData(ProductApi api) {
        //加载采购数据
        api.getBuyList(targetUserId, new ArrayList<Integer>(), "" + pageIndex, "8", "DESC",
                "1", "0", 10, 0, 0, new ProviderLoadCallback(this));
    }

    /**
     * Keys are sent exactly as spelled here, for example "pageindex" in lower case, so renaming
     * one changes the request. itemsTypes holds a single 0 and status is fixed at 10.
     */
    private void loadProductData(ProductApi api) {
        //加载货源数据
        ArrayList<Integer> staus = new ArrayList<>();
        staus.add(0);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userID", targetUserId);
        params.put("searchItemIds", new ArrayList<>());
        params.put("pageSize", "8");
        params.put("pageindex", pageIndex);
        params.put("order", "DESC");
        params.put("sortField", "data");
        params.put("status", 10);
        params.put("reommendFlag", "0");
        params.put("type", 0);
        params.put("itemsTypes", staus);

        api.getFavoriteProducts(params, new CartLoadCallback(this));
    }

    private void initViews() {
        // The refresh view and dialog are set up before the intent is read. productType must be
        // read before the tab switch below uses it.
        initRefreshView();
        loadingDialog = LoadingDialog.create(this);
        productType = getIntent().getIntExtra("productType", 1);
        targetUserId = getIntent().getIntExtra("targetUserId", 0);

        backView = (ImageView) findViewById(R.id.iv_back);
        productLayout = (RelativeLayout) findViewById(R.id.layout_product);
        providerLayout = (RelativeLayout) findViewById(R.id.layout_provider);

        listView = (ListView) findViewById(R.id.lv_story_product);
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        nullLayout = (RelativeLayout) findViewById(R.id.layout_null);
        productLayout.setOnClickListener(this);
        providerLayout.setOnClickListener(this);

        productAdapter = new UserProductListAdapter();
        listView.setAdapter(productAdapter);
        listView.setOnItemClickListener(this);
        backView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        // Marks the tab that matches the starting type. Any other value leaves neither tab
        // selected.
        switch (productType) {
            case 1:
                selectTab(productLayout);
                break;
            case 2:
                selectTab(providerLayout);
                break;
            default:
                break;
        }
    }

    private void initRefreshView() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        // Pull-up loading is manual because auto load-more is off; listener events go to
        // ClearCartCallback.
        refreshView.setXRefreshViewListener(new ClearCartCallback(this));

    }

    /**
     * Clears both tabs before marking the given one, so exactly one tab shows as selected.
     */
    private void selectTab(View view) {
        productLayout.setSelected(false);
        providerLayout.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab tap shows the dialog, restarts at page 1, attaches a new adapter and loads.
            // This happens even when the list for that tab is already filled.
            case R.id.layout_provider:
                loadingDialog.show();
                pageIndex = 1;
                productAdapter = new UserProductListAdapter();
                listView.setAdapter(productAdapter);
                productType = 2;
                loadData();
                selectTab(v);
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.layout_product:
                loadingDialog.show();
                pageIndex = 1;
                productType = 1;
                productAdapter = new UserProductListAdapter();
                listView.setAdapter(productAdapter);
                loadData();
                selectTab(v);
                break;
            // Opens search in the mode that matches the current tab. Any other productType opens
            // nothing.
            case R.id.layout_search:
                if (productType == 1) {
                    SearchActivityPlus.startWithMode(this, 1);
                } else if (productType == 2)
                    SearchActivityPlus.startWithMode(this, 2);

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No status check is made here. Type 1 opens product detail by item ID, and type 2 opens
        // purchase detail by procurement ID.
        switch (productType) {
            case 1:
                ProductDetailActivity.startDetail(this, productList.get(position).getItemID());
                break;
            case 2:
                BuyDetailActivity.start(this, buyList.get(position).getProcureMentID());
                break;
            default:
                break;
        }
    }

    /**
     * Reads the activity's productType on every call, so changing productType switches which list
     * getCount and fillValues use.
     */
    class UserProductListAdapter extends BaseSwipeAdapter {
        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            UserProductViewHolder viewHolder = new UserProductViewHolder(parent.getContext());
            return viewHolder.getRootView();
        }

        @Override
        public void fillValues(int position, View view) {
            SwipeLayout swipeLayout = (SwipeLayout) view;
            UserProductViewHolder viewHolder = (UserProductViewHolder) view.getTag();

            viewHolder.iconImage = (ImageView) view
                    .findViewById(R.id.iv_head);
            viewHolder.nameText = (TextView) view
                    .findViewById(R.id.tv_name);

            viewHolder.priceText = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.blockText = (TextView) view.findViewById(R.id.tv_block);

            viewHolder.deleteText = (TextView) view.findViewById(R.id.tv_delete_in_store);
            swipeLayout.setSwipeEnabled(false);

            switch (productType) {
                case 1:
                    ProductInfo supplyInfo = productList.get(position);
                    viewHolder.nameText.setText(supplyInfo.getTitle());

                    ImageLoader.getInstance().displayImage(supplyInfo.getPicUrl(), viewHolder.iconImage,
                            MyApplication.getImageOptions());

                    viewHolder.priceText.setText("" + supplyInfo
                            .getPriceUnit() + " " + supplyInfo.getPrice());
                    viewHolder.priceText.setVisibility(View.VISIBLE);
                    viewHolder.blockText.setText(String.format(getString(R.string.stock),
                            supplyInfo.getStock()));
                    swipeLayout.close();

                    // The listener receives the adapter, not a row position.
                    viewHolder.deleteText.setOnClickListener(new PurchaseListCallback(this));
                    break;
                case 2:
                    BuyListModel buyInfo = buyList.get(position);
                    viewHolder.nameText.setText(buyInfo.getTitle());

                    // Uses the first image when the list has at least one; otherwise url stays the
                    // empty string set above.
                    String url = "";
                    if (buyInfo.getImgs() != null && buyInfo.getImgs().size() > 0)
                        url = buyInfo.getImgs().get(0);
                    ImageLoader.getInstance().displayImage(url, viewHolder.iconImage,
                            MyApplication.getImageOptions());

                    viewHolder.priceText.setText("" + buyInfo
                            .getPriceUnit() + " " + buyInfo.getPrice());
                    // The price text is filled in but hidden for purchase rows.
                    viewHolder.priceText.setVisibility(View.GONE);

                    // The buy-count label is joined directly to the stock value.
                    viewHolder.blockText.setText(getString(R.string.buy_count) + buyInfo.getStock());
                    swipeLayout.close();

                    viewHolder.deleteText.setOnClickListener(new PurchaseListCallback(this));
                    break;
                default:
                    break;
            }

        }

        @Override
        public int getCount() {
            int size = 0;
            if (productType == 1) {
                if (productList != null)
                    size = productList.size();
            } else if (productType == 2) {
                if (buyList != null)
                    size = buyList.size();
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Both tabs inflate the same product row layout, so purchase rows reuse its views with the
         * price hidden.
         */
        class UserProductViewHolder {
            View rootView;
            ImageView iconImage;
            TextView nameText, priceText, blockText, deleteText;

            public UserProductViewHolder(Context context) {
                rootView = View.inflate(context, R.layout.item_story_product, null);
                rootView.setTag(this);
            }

            private View getRootView() {
                return rootView;
            }
        }
    }

}
