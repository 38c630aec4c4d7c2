/*
 * Builds one ImageView per page from the shared urls list, maps each pager position onto a picture
 * by position modulo the list size, and tags the view with that index. A tap reads the tag back in
 * onClick, which either opens the full-screen viewer or sends a broadcast built from the matching
 * BannerInfo. setBanners rewrites the urls list in place, so the list passed to the constructor
 * changes too.
 */
package com.galmetra.apartsman.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.product.ImageActivity;
import com.galmetra.apartsman.model.BannerInfo;

import app.catalog.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures in a pager. Type 0 is the home banner, filled by setBanners; a tap on a banner opens
 * the offer list it names. Types 1 to 3 are a product's pictures (type 2 is a single picture,
 * the others turn round endlessly); a tap shows them full screen.
 */
public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private final Context context;
    private final ArrayList<String> urls;
    private final int type;
    /**
     * After setBanners, entry i supplies the picture at urls index i. It stays empty for product
     * types.
     */
    private List<BannerInfo> banners = new ArrayList<>();

    public BannerPagerAdapter(Context context, ArrayList<String> urls, int type) {
        this.context = context;
        this.urls = urls;
        this.type = type;
    }

    public void setBanners(List<BannerInfo> banners) {
        if (banners == null) {
            return;
        }
        this.banners = banners;
        // Clearing before refilling keeps urls index-aligned with banners.
        urls.clear();
        for (BannerInfo banner : banners) {
            urls.add(AppUtils.isChinese(context) ? banner.getPicUrlCN() : banner.getPicUrlEN());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list must report 0, or instantiateItem's modulo would divide by zero.
        if (urls.isEmpty()) {
            return 0;
        }
        // With 3 urls, type 2 gives 3 pages. Other types report Integer.MAX_VALUE, and position 7
        // shows picture 7 % 3 = 1.
        return type == 2 ? urls.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MyApplication.loadImage(image, urls.get(position % urls.size()));
        image.setTag(position % urls.size());
        image.setOnClickListener(this);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so new
        // pictures appear.
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (type != 0) {
            ImageActivity.start(context, urls, index);
        } else if (index < banners.size()) {
            BannerInfo banner = banners.get(index);
            Intent intent = new Intent("action_main_to_offer");
            intent.putExtra("code", banner.getClassNumber());
            intent.putExtra("itemID", banner.getItemID());
            intent.putExtra("isBanner", true);
            context.sendBroadcast(intent);
        }
    }
}
