/*
 * Binds product offers in one of three layouts chosen by viewType: a simple list row, a row with
 * company avatar and latest comment, or a detailed row with description, address and refresh time.
 * The chosen type applies to every row and is also reported as each row's view type, so recycled
 * rows carry the matching holder in their tag. getView first inflates or recovers the holder for
 * the current type, then fills it from the product at that position, records a span count and
 * tells the optional AdapterListener which position was bound.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {

    /**
     * Values of viewType, also returned as item view types, so they must stay within 0 to
     * getViewTypeCount() minus 1.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_RECYCLE = 1;
    public static final int TYPE_CAR = 2;
    /**
     * Updated from getView as rows are bound and readable through getSpanCount.
     */
    private int spanCount;
    public boolean checkable = false;
    /**
     * Selects the row layout for all rows; set by the constructor, setViewType or setDisplayType,
     * which all write this same field.
     */
    public int viewType = 0;
    private int offset = 0;
    private ArrayList<ProductInfo> products;
    private Context context;
    private LayoutInflater inflater;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    private AdapterListener positionListener;
    private boolean ready = true;
    private boolean enabled = true;

    //是否启用内边距
    private Boolean paddingEnabled = false;

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setPositionListener(AdapterListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Same effect as setViewType; rows already on screen keep their old layout until the adapter
     * is told its data changed.
     */
    public void setDisplayType(int type) {
        viewType = type;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public ProductAdapter(Context con, ArrayList<ProductInfo> products, com.nostra13.universalimageloader.core.DisplayImageOptions loader,
                          int type) {
        context = con;
        imageLoader = loader;
        this.products = products;
        viewType = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null or empty lists give 0 rows, so no placeholder is shown and getView is not called.
        return products == null ? 0 : products.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the ProductInfo at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Rows are recycled only into the layout of the current display type.
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A value outside 0 to 2 matches none of getView's cases, so no holder is created and the
        // view is returned as passed in, null when nothing was recycled.
        return viewType;
    }

    @Override
    public View getView(int position, View view, ViewGroup view_group) {
        // Only the holder matching viewType is assigned; the other two stay null and are not
        // touched in this call.
        ListHolder holder = null;
        RecycleHolder recycleHolder = null;
        CarHolder carHolder = null;
        if (view == null) {
            switch (viewType) {
                case TYPE_LIST:
                    holder = new ListHolder();
                    // Inflated without a parent, so the root's layout parameters are not applied
                    // by the inflater; the same holds for the other two layouts.
                    view = inflater.inflate(R.layout.item_offer_list, null);
                    holder.image = (ImageView) view
                            .findViewById(R.id.iv_item_offer);

                    holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.title = (TextView) view
                            .findViewById(R.id.tv_item_offer_title);
                    holder.costPrice = (TextView) view
                            .findViewById(R.id.tv_costPrice);
                    holder.price = (TextView) view
                            .findViewById(R.id.tv_item_offer_price);
                    holder.unit = (TextView) view
                            .findViewById(R.id.tv_item_offer_unit);
                    holder.selfEmployed = (TextView) view.findViewById(R.id.tv_selfEmployed);
                    holder.likeCount = (TextView) view.findViewById(R.id.tv_laud_count);
                    view.setTag(holder);
                    break;
                case TYPE_RECYCLE:
                    recycleHolder = new RecycleHolder();
                    // The recycle layout adds a company avatar and name, the latest comment and a
                    // more label.
                    view = inflater.inflate(R.layout.item_offer_recycle, null);
                    recycleHolder.title = (TextView) view.findViewById(R.id.tv_title);
                    recycleHolder.price = (TextView) view.findViewById(R.id.tv_price);
                    recycleHolder.address = (TextView) view.findViewById(R.id.tv_address);
                    recycleHolder.image = (ImageView) view.findViewById(R.id.iv_image);
                    recycleHolder.head = (ImageView) view.findViewById(R.id.iv_head);
                    recycleHolder.companyName = (TextView) view.findViewById(R.id.tv_company_name);
                    recycleHolder.likeCount = (TextView) view.findViewById(R.id.tv_laud_count);
                    recycleHolder.comment = (TextView) view.findViewById(R.id.tv_comment);
                    recycleHolder.more = (TextView) view.findViewById(R.id.tv_more);
                    view.setTag(recycleHolder);
                    break;
                case TYPE_CAR:
                    carHolder = new CarHolder();
                    // The car layout holds description, separate unit and price, cost price,
                    // address, refresh time and like count.
                    view = inflater.inflate(R.layout.item_offer_car_all, null);
                    carHolder.title = (TextView) view.findViewById(R.id.tv_title);
                    carHolder.content = (TextView) view.findViewById(R.id.tv_content);
                    carHolder.priceUnit = (TextView) view.findViewById(R.id.tv_price_unit);
                    carHolder.price = (TextView) view.findViewById(R.id.tv_price);
                    carHolder.time = (TextView) view.findViewById(R.id.tv_time);
                    carHolder.count = (TextView) view.findViewById(R.id.tv_count);
                    carHolder.address = (TextView) view.findViewById(R.id.tv_address);
                    carHolder.costPrice = (TextView) view.findViewById(R.id.tv_costPrice);
                    carHolder.typeLayout = (LinearLayout) view.findViewById(R.id.layout_type);
                    carHolder.image = (ImageView) view.findViewById(R.id.iv_product);
                    carHolder.refreshTime = (TextView) view.findViewById(R.id.tv_refresh_time);
                    carHolder.likeCount = (TextView) view.findViewById(R.id.tv_laud_count);
                    view.setTag(carHolder);
                    break;
            }

        } else {
            switch (viewType) {
                case TYPE_LIST:
                    // The tag cast holds because the AdapterView hands back only views created
                    // under the same item view type, which here is viewType itself.
                    holder = (ListHolder) view.getTag();
                    break;
                case TYPE_RECYCLE:
                    recycleHolder = (RecycleHolder) view.getTag();
                    break;
                case TYPE_CAR:
                    carHolder = (CarHolder) view.getTag();
                    break;
            }
        }

        switch (viewType) {
            case TYPE_LIST:
                boolean isPrice = false;

                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A background placeholder stays behind the image loaded by
                // MyApplication.loadImage.
                holder.image.setBackgroundResource(R.mipmap.default_image_450);
                ProductInfo product = products.get(position);
                if (product != null) {
                    MyApplication.loadImage(holder.image, product.getPicUrl());

                    // Clears Glide's memory cache on every bound row whenever the list size is a
                    // multiple of 50, e.g. 50 or 100 products but not 49 or 51; the same check
                    // recurs in the other two layouts.
                    if (products.size() % 50 == 0) {
                        Glide.get(MyApplication.getInstance()).clearMemory();
                    }
                    // Offer type 1 means a fixed price; other values show the please_offer_price
                    // text, no unit and no cost price.
                    if (product.getOfferType() == 1) {
                        isPrice = true;
                    }
                    String cost = product.getPriceUnit() + AppUtils.formatPrice(product.getCostPrice());
                    // The cost price survives only for priced offers whose cost parses above 0;
                    // e.g. type 1 with "120" keeps unit plus formatted cost, while "0", "  " or
                    // null become an empty string.
                    if (!isPrice || product.getCostPrice() == null || product.getCostPrice().trim().equals("") || AppUtils.parseDouble(product.getCostPrice()) <= 0) {
                        cost = "";
                    }

                    if (product.getSelfEmployed() == 1) {
                        holder.selfEmployed.setVisibility(View.VISIBLE);
                    } else {
                        holder.selfEmployed.setVisibility(View.GONE);
                    }
                    holder.title.setText("" + product.getTitle());
                    String price = product.getOfferType() == 1 ? ("" + AppUtils.formatPrice(product.getPrice())) : context.getString(R.string.please_offer_price);
                    holder.price.setText(price);
                    holder.costPrice.setText(AppUtils.formatCostPrice(cost));
                    // Set or cleared on each bind so a recycled row never keeps a previous
                    // product's unit.
                    holder.unit.setText(isPrice ? product.getPriceUnit() + " " : "");
                    holder.likeCount.setText(product.getLikeNumber());
                }
                // Span count follows the bound position once past 3, e.g. binding position 10 sets
                // it to 8; positions 0 to 3 leave it unchanged. All three layouts do this.
                if (position > 3) {
                    setSpanCount(position - 2);
                }
                // Called after the row is filled, on every bind including rebinds of the same
                // position.
                if (positionListener != null) {
                    positionListener.onPositionBound(position);
                }
                // Even positions get 6dp left padding and odd ones 6dp right, converted by dip2px;
                // e.g. 2 pads left, 3 pads right. Only the list layout applies this.
                if (paddingEnabled) {
                    if (position % 2 == 0) {
                        view.setPadding(AppUtils.dip2px(context, 6), AppUtils.dip2px(context, 0), AppUtils.dip2px(context, 0), AppUtils.dip2px(context, 0));

                    } else {
                        view.setPadding(AppUtils.dip2px(context, 0), AppUtils.dip2px(context, 0), AppUtils.dip2px(context, 6), AppUtils.dip2px(context, 0));
                    }
                }
                break;
            case TYPE_RECYCLE:
                ProductInfo productInfo = products.get(position);
                if (productInfo != null) {
                    boolean isOffer = false;
                    if (productInfo.getOfferType() == 1) {
                        isOffer = true;
                    }
                    recycleHolder.title.setText("" + productInfo.getTitle());
                    // Here the unit is joined directly before the formatted price in one text, as
                    // this holder has no separate unit view.
                    String price = isOffer ? productInfo.getPriceUnit() + AppUtils.formatPrice(productInfo.getPrice()) : context.getString(R.string.please_offer_price);
                    recycleHolder.price.setText(price);
                    // INVISIBLE hides a null or whitespace-only address but keeps its space in the
                    // layout, unlike GONE.
                    if (productInfo.getAddress() == null || productInfo.getAddress().trim().equals("")) {
                        recycleHolder.address.setVisibility(View.INVISIBLE);
                    } else {
                        recycleHolder.address.setVisibility(View.VISIBLE);
                    }
                    recycleHolder.address.setText("" + productInfo.getAddress());
                    recycleHolder.companyName.setText(productInfo.getCompany());
                    recycleHolder.likeCount.setText(productInfo.getLikeNumber());
                    // With no comment text the row shows the buy_item_no_comment string in the
                    // lighter 999999 color and hides the more label; otherwise the comment shows
                    // in 666666 with more visible.
                    if (productInfo.getCommentContent() == null || productInfo.getCommentContent().trim().equals("")) {
                        recycleHolder.comment.setTextColor(context.getResources().getColor(R.color.main_text_color_999999));
                        recycleHolder.comment.setText(context.getString(R.string.buy_item_no_comment));
                        recycleHolder.more.setVisibility(View.GONE);
                    } else {
                        recycleHolder.comment.setText(productInfo.getCommentContent());
                        recycleHolder.comment.setTextColor(context.getResources().getColor(R.color.main_text_color_666666));
                        recycleHolder.more.setVisibility(View.VISIBLE);
                    }
                    MyApplication.loadImage(recycleHolder.image, productInfo.getPicUrl());
                    // Loads both the product picture and the head image.
                    MyApplication.loadImage(recycleHolder.head, productInfo.getHead());
                }
                // Unlike the other layouts, this check sits outside the null test, so it runs even
                // for a null product.
                if (products.size() % 50 == 0) {
                    Glide.get(MyApplication.getInstance()).clearMemory();
                }
                if (position > 3) {
                    setSpanCount(position - 2);
                }
                if (positionListener != null) {
                    positionListener.onPositionBound(position);
                }
                break;
            case TYPE_CAR:
                carHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                carHolder.image.setBackgroundResource(R.mipmap.default_image);
                ProductInfo productCar = products.get(position);
                // isCar is true only for offer type 1 and decides between the formatted price with
                // unit and the please_offer_price text.
                boolean isCar = false;
                if (productCar.getOfferType() == 1) {
                    isCar = true;
                }
                if (productCar != null) {
                    MyApplication.loadImage(carHolder.image, productCar.getPicUrl());

                    if (products.size() % 50 == 0) {
                        Glide.get(MyApplication.getInstance()).clearMemory();
                    }

                    carHolder.title.setText(productCar.getTitle() + "");
                    carHolder.content.setText(productCar.getDescription() + "");
                    // The price is turned into a String first; for a priced offer formatPrice
                    // formats it, otherwise it is replaced.
                    String price = productCar.getPrice() + "";
                    price = isCar ? AppUtils.formatPrice(price) : context.getString(R.string.please_offer_price);
                    carHolder.price.setText(price);
                    carHolder.priceUnit.setText(isCar ? productCar.getPriceUnit() + " " : "");
                    String costPrice = productCar.getPriceUnit() + AppUtils.formatPrice(productCar.getCostPrice());
                    // Here the cost is blanked only for offer type 0 rather than for every type
                    // other than 1, so e.g. type 2 with cost "50" shows a cost price in this
                    // layout but not in the list layout.
                    if (productCar.getOfferType() == 0 || productCar.getCostPrice() == null || productCar.getCostPrice().trim().equals("") || AppUtils.parseDouble(productCar.getCostPrice()) <= 0) {
                        costPrice = "";
                    }
                    carHolder.costPrice.setText(AppUtils.formatCostPrice(costPrice));
                    String address = productCar.getAddress();
                    // The fallback uses an untrimmed empty check while the visibility test below
                    // trims: null or "" gets the china string, "  " keeps its spaces, and both
                    // cases end up INVISIBLE.
                    if (address == null || address.equals("")) {
                        address = context.getString(R.string.china);
                    }
                    if (productCar.getAddress() == null || productCar.getAddress().trim().equals("")) {
                        carHolder.address.setVisibility(View.INVISIBLE);
                    } else {
                        carHolder.address.setVisibility(View.VISIBLE);
                    }
                    carHolder.address.setText("" + address);
                    // Refresh time and like count are set as returned, with no formatting.
                    carHolder.refreshTime.setText(productCar.getRefreshDatetime());
                    carHolder.likeCount.setText(productCar.getLikeNumber());
                }
                if (position > 3) {
                    setSpanCount(position - 2);
                }
                if (positionListener != null) {
                    positionListener.onPositionBound(position);
                }
                break;
        }
        return view;
    }

    /**
     * View caches for the three layouts, stored as each row's tag and found only once at
     * inflation.
     */
    class RecycleHolder {
        TextView title, price, address, companyName, likeCount, comment, more;
        ImageView image, head;
    }

    class CarHolder {
        TextView title, content, priceUnit, price, costPrice, time, count, address, refreshTime, likeCount;
        ImageView image;
        LinearLayout typeLayout;
    }

    class ListHolder {
        TextView title, price, costPrice, unit, selfEmployed, likeCount;
        ImageView image;
    }
}
