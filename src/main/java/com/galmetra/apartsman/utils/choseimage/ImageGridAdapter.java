/*
 * Backs the image grid of one folder: each cell loads its file path with Glide, center-cropped
 * with a default placeholder. Each cell also shows a checkbox, ticked when its position is in
 * selectedPositions. This adapter owns the selection list, but ImgsActivity and
 * SelectedImageClickListener change it through getSelectedPositions and then call
 * notifyDataSetChanged so the checkboxes are redrawn.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galmetra.apartsman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表
 */
public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> paths;
    private ImageChooser imageLoader;
    private ArrayList<Integer> selectedPositions;


    /**
     * Universal Image Loader options: subsample by an integer factor, decode to RGB_565, show the
     * default image while loading, and keep results in memory.
     */
    public DisplayImageOptions buildDisplayOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.mipmap.default_image)
                .cacheInMemory(true)
                .build();
        return options;
    }

    public ImageGridAdapter(Context context, List<String> paths) {
        super();
        this.context = context;
        this.paths = paths;
        imageLoader = new ImageChooser(context);
        selectedPositions = new ArrayList<Integer>();
    }

    public void release() {
    }

    /**
     * Returns the live list, so callers' additions and removals change which cells getView ticks.
     */
    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int arg0) {
        return paths.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemHolder holder = null;
        // Rows are recycled, so a holder is created once per inflated view and reused through the
        // view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imgsitem, null);
            holder = new ImageItemHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled row keeps the checked state of the cell it
        // showed before; contains boxes position and compares by value.
        if (selectedPositions.contains(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        Glide.with(context).load(paths.get(position)).placeholder(R.mipmap.default_image).error(R.mipmap.default_image).centerCrop().crossFade().into(holder.imageView);
        return convertView;
    }

    class ImageItemHolder {
        ImageView imageView;
        CheckBox checkBox;
    }

}
