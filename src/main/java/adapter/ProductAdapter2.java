/*
 * Shows a list of ProductInfo as rows of picture, title and price. onCreateViewHolder inflates the
 * row layout and ViewHolder keeps its three views. onBindViewHolder fills them and tags the row
 * with its position. The adapter is also every row's click listener and passes that tag to the
 * listener given to setOnItemClickListener. The list is kept as passed, not copied.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;

import java.util.ArrayList;

/**
 * The home screen's horizontal row of recommended products: picture, title and price.
 */
public class ProductAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    private final ArrayList<ProductInfo> products;
    private final Context context;
    private OnItemClickListener clickListener;

    public ProductAdapter2(ArrayList<ProductInfo> products, Context context) {
        this.products = products;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProductInfo product = products.get(position);
        MyApplication.loadImage(viewHolder.image, product.getPicUrl());
        // Concatenating with "" turns a null title into the text "null" instead of passing null.
        viewHolder.title.setText("" + product.getTitle());
        // Offer type 1 shows the unit and the price rounded half up to two decimals, so "CNY" and
        // "12.5" give "CNY 12.50". Any other type shows the ask-for-an-offer text instead.
        viewHolder.price.setText(product.getOfferType() == 1
                ? product.getPriceUnit() + " " + AppUtils.formatPrice(product.getPrice())
                : context.getString(R.string.please_offer_price));
        // The tag is reset on every bind because a recycled row may now stand at a different
        // position; onClick reads it back.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click before any listener is set is ignored.
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, price;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_item_offer);
            title = (TextView) view.findViewById(R.id.tv_item_offer_title);
            price = (TextView) view.findViewById(R.id.tv_item_offer_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
