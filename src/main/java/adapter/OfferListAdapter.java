/*
 * Shows product offers as rows of item_offer_list, or one placeholder row when the product list is
 * null or empty. The empty test is repeated in getCount and getItemViewType, so both agree without
 * stored state. Bound rows reuse a ListHolder kept in the view tag; each bind loads the picture
 * with Glide, fills title, price, unit, cost price, self-employed mark and like count, and
 * optionally pads alternating rows.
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
import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;

import java.util.ArrayList;

public class OfferListAdapter extends BaseAdapter {

    public boolean checkable = false;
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

    private int spanCount;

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

    public void setDisplayType(int type) {
        viewType = type;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public OfferListAdapter(Context con, ArrayList<ProductInfo> products, com.nostra13.universalimageloader.core.DisplayImageOptions loader,
                            int type) {
        context = con;
        imageLoader = loader;
        this.products = products;
        viewType = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list still yields one row so the placeholder can be shown; otherwise
        // there is one row per product.
        return products == null ? 1 : (products.size() == 0 ? 1 : products.size());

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
    public int getItemViewType(int position) {
        // Type 0 is the placeholder and type 1 a product row; all rows share one type at a time.
        return (products == null || products.size() == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup view_group) {
        switch (getItemViewType(position)) {
            case 1:
                ListHolder holder;
                if (view == null) {
                    holder = new ListHolder();
                    // Inflated without a parent, so the root's layout parameters are not applied
                    // by the inflater.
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
                } else {
                    holder = (ListHolder) view.getTag();
                }

                boolean isPrice = false;

                // Set on every bind, overriding the FIT_CENTER chosen when the holder was created.
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The default image sits as a background behind whatever Glide draws in, and the
                // error drawable replaces the picture if loading fails.
                holder.image.setBackgroundResource(R.mipmap.default_image);
                ProductInfo product = products.get(position);
                if (product != null) {
                    Glide.with(context).load(product.getPicUrl()).error(R.mipmap.default_image_450).centerCrop().crossFade().into(holder.image);
                    // Clears Glide's memory cache on each bound row whenever the list size is a
                    // multiple of 50, e.g. 50 or 100 items, and never for 49 or 51.
                    if (products.size() % 50 == 0) {
                        Glide.get(context).clearMemory();
                    }
                    // Offer type 1 means a fixed price; any other value shows the
                    // please_offer_price text and no unit or cost price.
                    if (product.getOfferType() == 1) {
                        isPrice = true;
                    }
                    String cost = product.getPriceUnit() + AppUtils.formatPrice(product.getCostPrice());
                    // The cost price is blanked unless the offer is priced and the cost parses
                    // above 0; e.g. type 1 with cost "120" keeps unit plus formatted cost, while
                    // "0", blank or null give an empty string.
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
                    // The unit gets a trailing space only for priced offers; otherwise the field
                    // is cleared so a recycled row drops its old unit.
                    holder.unit.setText(isPrice ? product.getPriceUnit() + " " : "");
                    holder.likeCount.setText(product.getLikeNumber());
                }
                // Even positions get 6dp of left padding and odd ones 6dp on the right, converted
                // to pixels by dip2px; e.g. position 4 pads left, 5 pads right.
                if (paddingEnabled) {
                    if (position % 2 == 0) {
                        view.setPadding(AppUtils.dip2px(context, 6), AppUtils.dip2px(context, 0), AppUtils.dip2px(context, 0), AppUtils.dip2px(context, 0));

                    } else {
                        view.setPadding(AppUtils.dip2px(context, 0), AppUtils.dip2px(context, 0), AppUtils.dip2px(context, 6), AppUtils.dip2px(context, 0));
                    }
                }
                break;
            case 0:
                // The placeholder is inflated fresh on every call, not recycled.
                view = inflater.inflate(R.layout.layout_null_data_user_info, null);
                break;
        }
        return view;
    }


    /**
     * Holds the views found once at inflation so rebinding a recycled row skips findViewById.
     */
    class ListHolder {
        TextView title, price, costPrice, unit, selfEmployed, likeCount;
        ImageView image;
    }

    class RecycleHolder {
        TextView title, price, address, companyName, likeCount, comment, more;
        ImageView image, head;
    }

    class CarHolder {
        TextView title, content, priceUnit, price, costPrice, time, count, address, refreshTime, likeCount;
        ImageView image;
        LinearLayout typeLayout;
    }

}
