/*
 * Adapts a list of folder maps into rows that show the folder name, the image count and a cover
 * thumbnail, read through the filecount, filename and imgpath keys. Thumbnails load through
 * ImageChooser with a FileListImageCallback, which stores the finished bitmap in bitmaps at the
 * row's position. Later calls for that position then set the cached bitmap directly instead of
 * loading it again.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.apartsman.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片文件夹列表
 *
 */
public class FileListAdapter extends BaseAdapter {
    Context context;
    List<HashMap<String, String>> data;
    Bitmap[] bitmaps;
    /**
     * These keys must match the ones ImgFileListActivity puts into each map.
     */
    String countKey = "filecount";
    String nameKey = "filename";
    String pathKey = "imgpath";

    private int lastPosition = -1;
    ImageChooser imageLoader;
    List<View> views;

    public FileListAdapter(Context context,
                           List<HashMap<String, String>> data) {
        super();
        this.context = context;
        this.data = data;
        // The cache is sized once from data, so the list must not grow after construction, or
        // bitmaps[position] runs past the end.
        this.bitmaps = new Bitmap[data.size()];
        this.imageLoader = new ImageChooser(context);
        this.views = new ArrayList<View>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FileListItemHolder holder = null;
        // A new row is inflated and appended to views whenever position is greater than
        // lastPosition. Otherwise the row at that index of views is reused, which relies on views
        // holding one row per position, in order.
        if (position != lastPosition && position > lastPosition) {
            holder = new FileListItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_imgfileadapter, null);
            holder.photo = (ImageView) view.findViewById(R.id.filephoto_imgview);
            holder.countView = (TextView) view.findViewById(R.id.filecount_textview);
            holder.nameView = (TextView) view.findViewById(R.id.filename_textview);
            view.setTag(holder);
            views.add(view);
        } else {
            holder = (FileListItemHolder) views.get(position).getTag();
            view = views.get(position);
        }
        holder.nameView.setText(data.get(position).get(nameKey));
        holder.countView.setText(data.get(position).get(countKey));
        if (bitmaps[position] == null) {
            FileListImageCallback imageCallback = new FileListImageCallback(this, position);
            imageLoader.displayImages(holder.photo, imageCallback,
                    data.get(position).get(pathKey));
        } else {
            holder.photo.setImageBitmap(bitmaps[position]);
        }
        return view;
    }

    class FileListItemHolder {
        public ImageView photo;
        public TextView nameView;
        public TextView countView;
    }

}
