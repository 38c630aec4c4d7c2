/*
 * Shows the current user's stored entries in two tabs: type 1 is products and type 2 is purchase
 * requests. Both tabs share one ListView, and the adapter is swapped for each tab. loadData sends
 * userID, productType, pageIndex and a page size of 12 to getInStoreProducts, and
 * SubmitProofCallback receives the reply. XRefreshView events go to UploadCallback. Each is built
 * with this activity, and the package-visible lists, pageIndex, views and dialog are the state
 * they can share. Each tab's list is kept while switching, so a tab reloads only while its list is
 * empty. Each row's delete button gets a DeleteClickListener holding its position, and
 * removeFavorite deletes the entry at an index of the current tab's list.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.model.InStoreProListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.XRefreshView;

import api.ProductApi;
import app.net2.ApiFactory;
import service.FavoriteApi;
import app.session.AppPreferences;
import app.catalog.AppUtils;
import util.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreProductActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shown before loads started by tab or placeholder taps and by removeFavorite; the first load
     * from onCreate runs without it.
     */
    Dialog loadingDialog;
    private RelativeLayout providerLayout, productLayout;
    private ImageView backView;

    private ListView listView;
    XRefreshView refreshView;

    /**
     * 1 selects productList and productAdapter, 2 selects buyList and providerAdapter. It is also
     * sent as the "type" parameter, so it must be set before loadData is called, as onClick does.
     */
    int productType = 1;

    /**
     * One adapter per tab, each fixed to its list type when built. Only the one that matches
     * productType is attached to listView.
     */
    ProductListAdapter productAdapter, providerAdapter;

    /**
     * Backing lists for tab 1 and tab 2. Both survive tab switches, and an empty list is what
     * makes a tab switch fetch again.
     */
    ArrayList<InStoreProListMode> productList = new ArrayList<>();
    ArrayList<InStoreProListMode> buyList = new ArrayList<>();

    /**
     * Page number sent with every request. Both tabs share it, and onClick does not reset it when
     * the tab changes.
     */
    int pageIndex = 1;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, StoreProductActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_product);
        initViews();
        // initViews must run first because loadData's result handling needs the views and dialog
        // it creates. This first load is for tab 1.
        loadData();
    }

    /**
     * Builds the query from the current state. For example, productType 2 with pageIndex 1 asks
     * for the first page of up to 12 type-2 entries of the logged-in user.
     */
    final void loadData() {
        ProductApi api = ApiFactory.getInstance().createApi(ProductApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userID", AppPreferences.getInstance().getUserId());
        params.put("type", productType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 12);
        api.getInStoreProducts(params, new SubmitProofCallback(this));
    }

    /**
     * Placeholder layout; tapping it retries loadData for the current tab. onClick hides it when a
     * tab already has cached entries.
     */
    RelativeLayout nullLayout;

    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        initRefreshView();
        backView = (ImageView) findViewById(R.id.iv_back);
        productLayout = (RelativeLayout) findViewById(R.id.layout_product);
        providerLayout = (RelativeLayout) findViewById(R.id.layout_provider);
        listView = (ListView) findViewById(R.id.lv_story_product);
        nullLayout = (RelativeLayout) findViewById(R.id.layout_null);
        nullLayout.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        providerLayout.setOnClickListener(this);

        // listType 1 and 2 choose both the row layout that is inflated and the list the adapter
        // reads.
        productAdapter = new ProductListAdapter(1);
        providerAdapter = new ProductListAdapter(2);
        listView.setAdapter(productAdapter);
        // Tab 1 starts selected, which matches the starting productType of 1.
        selectTab(productLayout);
        listView.setOnItemClickListener(this);
        backView.setOnClickListener(this);
    }

    private void initRefreshView() {
        refreshView = (XRefreshView) findViewById(R.id.refreshView);
        // Pull-up loading is enabled but has to be pulled by hand, because auto load-more is off.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new UploadCallback(this));
    }

    /**
     * Clears both tabs before marking the given view, so exactly one tab shows as selected. The
     * view should be one of the two tab layouts.
     */
    private void selectTab(View view) {
        productLayout.setSelected(false);
        providerLayout.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_provider:
                // productType changes before loadData because it is the request's type and chooses
                // the list that the result goes into.
                productType = 2;
                listView.setAdapter(providerAdapter);
                // Resets the load-complete state the other tab may have left, so pulling up can
                // load again on this tab.
                refreshView.setLoadComplete(false);
                // An empty list gets a fresh fetch with the dialog showing. Otherwise the kept
                // list is shown again and the placeholder is hidden without a request.
                if (buyList.size() == 0) {
                    loadingDialog.show();
                    loadData();
                } else {
                    nullLayout.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    providerAdapter.notifyDataSetChanged();
                }
                selectTab(v);
                break;
            // Retries the load for whichever tab is current; productType is unchanged.
            case R.id.layout_null:
                loadingDialog.show();
                loadData();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.layout_product:
                productType = 1;
                listView.setAdapter(productAdapter);
                refreshView.setLoadComplete(false);
                if (productList.size() == 0) {
                    loadingDialog.show();
                    loadData();
                } else {
                    nullLayout.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    productAdapter.notifyDataSetChanged();
                }
                selectTab(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the current tab's list. Only status 10 opens a detail screen; any other
        // status shows an off-shelf toast instead.
        switch (productType) {
            case 1:

                //只能查看在售产品的详情
                if (productList.get(position).getStatus() != 10) {
                    AppUtils.showToast(getString(R.string.alter_off_shelve));
                    return;
                }

                ProductDetailActivity.startDetail(this, productList.get(position).getItemID());
                break;
            case 2:
                if (buyList.get(position).getStatus() != 10) {
                    AppUtils.showToast(getString(R.string.alter_off_shelve_buy));
                    return;
                }

                BuyDetailActivity.start(this, buyList.get(position).getItemID());
                break;
            default:
                break;
        }
    }

    /**
     * getCount reads productList when listType is 1 and buyList otherwise, and fillValues handles
     * types 1 and 2. The list is read from the activity on each call, so calling
     * notifyDataSetChanged after changing a list is enough to refresh the rows.
     */
    class ProductListAdapter extends BaseSwipeAdapter {
        private int listType;

        public ProductListAdapter(int listType) {
            this.listType = listType;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            StoreProductViewHolder viewHolder = new StoreProductViewHolder(parent.getContext());
            return viewHolder.getRootView();
        }

        @Override
        public void fillValues(int position, View view) {
            // The row's root view must itself be the SwipeLayout, because it is cast directly.
            SwipeLayout swipeLayout = (SwipeLayout) view;
            StoreProductViewHolder viewHolder = (StoreProductViewHolder) view.getTag();
            // fillValues runs on every bind, including recycled rows, so views are looked up again
            // here each time.
            viewHolder.offlineIcon = (ImageView) view.findViewById(R.id.iv_off_line);
            switch (listType) {
                case 1:
                    InStoreProListMode inStoreProListMode = productList.get(position);

                    viewHolder.nameText = (TextView) view
                            .findViewById(R.id.tv_name);
                    viewHolder.nameText.setText(inStoreProListMode.getTitle());

                    viewHolder.deleteText = (TextView) view.findViewById(R.id.tv_delete_in_store);

                    viewHolder.iconImage = (ImageView) view
                            .findViewById(R.id.iv_head);

                    viewHolder.priceText = (TextView) view.findViewById(R.id.tv_price);
                    viewHolder.blockText = (TextView) view.findViewById(R.id.tv_block);

                    ImageLoader.getInstance().displayImage(inStoreProListMode.getPicUrl(), viewHolder.iconImage,
                            MyApplication.getImageOptions());

                    // When offerType is 1 the unit and price are joined with a space; for example,
                    // unit X and price 20 give "X 20". Any other offerType shows the
                    // please-offer-price text.
                    viewHolder.priceText.setText("" +
                            (inStoreProListMode.getOfferType() == 1 ? inStoreProListMode.getPriceUnit() + " " +
                                    inStoreProListMode.getPrice() : getString(R.string.please_offer_price)));
                    viewHolder.blockText.setText(String.format(getString(R.string.stock),
                            inStoreProListMode.getStock()));
                    viewHolder.priceText.setVisibility(View.VISIBLE);

                    //没有上架的商品
                    if (inStoreProListMode.getStatus() != 10) {
                        viewHolder.nameText.setTextColor(getResources().getColor(R.color.main_text_color_999999));
                        viewHolder.priceText.setTextColor(getResources().getColor(R.color.main_text_color_999999));
                        viewHolder.blockText.setTextColor(getResources().getColor(R.color.main_text_color_999999));
                        viewHolder.offlineIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.nameText.setTextColor(getResources().getColor(R.color.main_text_color_666666));
                        viewHolder.priceText.setTextColor(getResources().getColor(R.color.main_text_color_cc3333));
                        viewHolder.blockText.setTextColor(getResources().getColor(R.color.main_text_color_666666));
                        viewHolder.offlineIcon.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    InStoreProListMode inStoreBuyListModel = buyList.get(position);

                    viewHolder.nameText = (TextView) view
                            .findViewById(R.id.tv_name);
                    // StringHelper.formatTitle combines the city and the title into the row
                    // heading.
                    viewHolder.nameText.setText(StringHelper.formatTitle(inStoreBuyListModel.getCity(),
                            inStoreBuyListModel.getTitle()));

                    viewHolder.deleteText = (TextView) view.findViewById(R.id.tv_delete_in_store);

                    viewHolder.contentText = (TextView) view.findViewById(R.id.tv_content);

                    viewHolder.contentText.setText(inStoreBuyListModel.getContent());
                    //没有上架的商品
                    if (inStoreBuyListModel.getStatus() != 10) {
                        viewHolder.nameText.setTextColor(getResources().getColor(R.color.main_text_color_999999));
                        viewHolder.contentText.setTextColor(getResources().getColor(R.color.main_text_color_999999));
                        viewHolder.offlineIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.nameText.setTextColor(getResources().getColor(R.color.main_green));
                        viewHolder.contentText.setTextColor(getResources().getColor(R.color.main_text_color_333333));
                        viewHolder.offlineIcon.setVisibility(View.GONE);
                    }
                    break;
            }
            // A recycled row may still be swiped open from its last position, so every bind closes
            // it.
            swipeLayout.close();
            // A new listener is made on each bind so the delete action targets this position in
            // the current tab's list.
            viewHolder.deleteText.setOnClickListener(new DeleteClickListener(StoreProductActivity.this, position));
        }

        @Override
        public int getCount() {
            // Returns 0 when the list for this adapter's type is null.
            int size = 0;
            if (listType == 1) {
                if (productList != null)
                    size = productList.size();
                return size;
            } else {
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
         * Holds the row's views. Only rootView is set here; the other fields are filled in
         * fillValues.
         */
        class StoreProductViewHolder {
            View rootView;
            ImageView iconImage, offlineIcon;
            TextView nameText, priceText, blockText, contentText, deleteText;

            public StoreProductViewHolder(Context context) {
                switch (listType) {
                    case 1:
                        // Type 1 inflates the product row and type 2 inflates the purchase row;
                        // the tag lets fillValues find this holder again.
                        rootView = View.inflate(context, R.layout.item_story_product, null);
                        break;
                    case 2:
                        rootView = View.inflate(context, R.layout.item_story_buy, null);
                        break;
                    default:
                        break;
                }
                rootView.setTag(this);
            }

            private View getRootView() {
                return rootView;
            }
        }
    }

    /**
     * Shows the dialog and asks the server to delete the entry at index in the current tab's list,
     * sending its favorite ID and item ID. index must be valid for that list. SubmitGoodsRunnable
     * gets the reply together with the same index.
     */
    public void removeFavorite(int index) {
        loadingDialog.show();
        FavoriteApi api = ApiFactory.getInstance().createApi(ProductApi.class);

        InStoreProListMode productInfo;
        if (productType == 1) {
            productInfo = productList.get(index);
        } else {
            productInfo = buyList.get(index);
        }

        api.deleteProduct(productInfo.getFavoriteID(), productInfo.getItemID(),
                new SubmitGoodsRunnable(this, index));
    }
}
