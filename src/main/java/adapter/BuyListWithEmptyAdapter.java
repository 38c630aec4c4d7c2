/*
 * Shows the same buy-request rows as BuyListAdapter, plus a single empty-state row when the list
 * is null or empty. getCount and getItemViewType both switch on whether items holds any entries:
 * with none, the adapter reports one row of TYPE_EMPTY, inflated from layout_null_data_user_info.
 * Otherwise every position is TYPE_ITEM and is bound through a ViewHolder exactly as in the plain
 * list. Declaring two view types keeps the ListView from passing an empty-state view into the item
 * branch.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.BuyListModel;

import app.catalog.AppUtils;
import app.catalog.CountryData;

import java.util.ArrayList;
import java.util.HashMap;

public class BuyListWithEmptyAdapter extends BaseAdapter {
    public final static int TYPE_EMPTY = 0;
    public final static int TYPE_ITEM = 1;
    LayoutInflater inflater;
    Context context;
    ArrayList<BuyListModel> items;
    HashMap<String, Integer> labelMap;
    private int layoutMode;
    private AdapterListener listener;

    /**
     * Stores the caller's list by reference; null or an empty list both lead to the empty-state
     * row.
     */
    public BuyListWithEmptyAdapter(Context context, ArrayList<BuyListModel> listMode) {
        labelMap = CountryData.buildFlagMap();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = listMode;
    }

    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {

        // 无数据时返回1,用于显示空数据布局
        int size2 = (items != null && items.size() != 0) ? items.size() : 1;
        return size2;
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
        int t;
        // The type depends only on whether the list has entries, never on the position, so all
        // rows share one type at any moment.
        if (items != null && items.size() != 0) {
            t = TYPE_ITEM;
        } else {
            t = TYPE_EMPTY;
        }
        return t;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the ListView recycle views per type, so the convertView handed to the
        // TYPE_ITEM branch is always an item_buy view whose tag is a ViewHolder.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        AppUtils.log("", getItemViewType(position) + "");
        // The empty case ignores convertView and inflates a fresh layout on every call; it never
        // touches items, so a null list is safe here.
        switch (getItemViewType(position)) {
            case TYPE_EMPTY: {
                convertView = inflater.inflate(R.layout.layout_null_data_user_info, null);
                break;
            }
            case TYPE_ITEM: {

                // Item rows reuse the recycled view and its tagged holder; new rows are inflated
                // and their child views cached once.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_buy, null);
                    holder.providerIcon = (ImageView) convertView
                            .findViewById(R.id.iv_provider_icon);
                    holder.address = (TextView) convertView
                            .findViewById(R.id.tv_address);
                    holder.company = (TextView) convertView
                            .findViewById(R.id.tv_provider_company);
                    holder.title = (TextView) convertView
                            .findViewById(R.id.tv_title);
                    holder.time = (TextView) convertView
                            .findViewById(R.id.tv_time);
                    holder.content = (TextView) convertView
                            .findViewById(R.id.tv_content);
                    holder.comment = (TextView) convertView
                            .findViewById(R.id.tv_comment);
                    holder.more = (TextView) convertView
                            .findViewById(R.id.tv_more);
                    holder.laudCount = (TextView) convertView
                            .findViewById(R.id.tv_laud_count);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Reached only when items is non-empty, and a null entry leaves the recycled row's
                // previous content in place.
                final BuyListModel model = items.get(position);
                if (model != null) {
                    // 设置头像
                    if (model.getHeadurl() != null && !model.getHeadurl().equals("")) {
                        // A non-empty URL loads asynchronously; otherwise the default avatar is
                        // set so the previous entry's picture does not linger.
                        ImageLoader.getInstance().displayImage(model.getHeadurl(), holder.providerIcon, buildImageOptions(), MyApplication.getImageLoadingListener());
                    } else {
                        holder.providerIcon.setImageResource(R.mipmap.head_beg_buy);
                    }
                    String country = null;
                    // The country name follows the device language and falls back to the localized
                    // china string when null or empty; a null city becomes empty. Example: a
                    // Chinese device with countrycn null and city "Ningbo" shows the china string
                    // followed by "Ningbo".
                    if (AppUtils.isChinese(context)) {
                        country = model.getCountrycn();
                    } else {
                        country = model.getCountryen();
                    }

                    String city = model.getCity() == null ? "" : model.getCity() + "";
                    if (country == null || country.equals("")) {
                        country = context.getString(R.string.china);
                    }
                    holder.address.setText(country + city);
                    holder.title.setText(model.getContent() + "");
                    // With no expiration the text is cleared so a recycled row does not show a
                    // stale date.
                    if (model.getExpiration() != null && !model.getExpiration().equals("")) {
                        holder.time.setText(context.getString(R.string.dead_time) + model.getExpiration());
                    } else {
                        holder.time.setText("");
                    }
                    holder.content.setText(model.getContent() + "");
                    // Each branch resets the text, the color and the more view's visibility,
                    // because recycled rows keep whatever the last bind set.
                    if (model.getCommentContent() != null && !model.getCommentContent().equals("")) {
                        holder.comment.setText(model.getCommentContent());
                        holder.comment.setTextColor(context.getResources().getColor(R.color.main_text_color_666666));
                        holder.more.setVisibility(View.VISIBLE);
                    } else {
                        holder.comment.setTextColor(context.getResources().getColor(R.color.main_text_color_999999));
                        holder.comment.setText(context.getString(R.string.buy_item_no_comment));
                        holder.more.setVisibility(View.GONE);
                    }
                    holder.laudCount.setText(model.getAttention());
                    holder.title.setText(model.getTitle());
                    holder.company.setText(model.getCompany() + "");
                    /**
                     * 企业类型为2时在公司名右侧显示认证图标
                     */
                    if (model.getEnterprise() == 2) {
                        holder.company.setCompoundDrawablePadding(AppUtils.dpToPx(context, 5));
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.author_icon);
                        //这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.company.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        // Removes the certification icon that a recycled row may still carry.
                        holder.company.setCompoundDrawables(null, null, null, null);
                    }
                    // In the item branch getCount equals items.size(), so the last-row test
                    // matches the real last entry. Example: with 3 entries, row 0 gets 5dp on top,
                    // row 2 gets 5dp at the bottom, and row 1 gets only the 5dp left padding. A
                    // single entry matches the first branch only.
                    if (position == 0) {
                        convertView
                                .setPadding(AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 5), 0,
                                        AppUtils.dpToPx(context, 0));
                    } else if (position > 0 && position == getCount() - 1) {
                        convertView
                                .setPadding(AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 0), 0,
                                        AppUtils.dpToPx(context, 5));
                    } else {
                        convertView
                                .setPadding(AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 0), 0,
                                        AppUtils.dpToPx(context, 0));
                    }

                    // Called on every bind of a non-null entry, so a position can be reported
                    // repeatedly as rows are rebound; the empty-state row never triggers it.
                    if (listener != null) {
                        listener.onItemShown(position);
                    }
                }
                break;
            }
            default:
                break;
        }


        return convertView;
    }

    /**
     * Builds fresh options on each call: memory and disk caching, RGB_565 decoding, and the
     * default avatar for loading, empty-URI and failure states.
     */
    public DisplayImageOptions buildImageOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.mipmap.head_beg_buy)
                .showImageForEmptyUri(R.mipmap.head_beg_buy)
                .showImageOnFail(R.mipmap.head_beg_buy).build();
        return options;
    }

    class ViewHolder {
        ImageView providerIcon;
        TextView address;
        TextView company;
        TextView title;
        TextView time;
        TextView content;
        TextView laudCount;
        TextView comment;
        TextView more;

    }


}
