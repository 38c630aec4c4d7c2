package com.galmetra.apartsman.biz.publish;

import android.view.View;

/**
 * Removes the picture in this grid cell. Its upload address leaves imageKeys too, so the later
 * pictures keep their addresses and the list stays three slots long.
 */
class DeleteImageClickListener implements View.OnClickListener {
    final PublishActivity.ImageAdapter adapter;
    final int position;

    DeleteImageClickListener(PublishActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PublishActivity activity = (PublishActivity) adapter.context;
        if (position >= activity.bitmaps.size()) {
            return;
        }
        activity.bitmaps.remove(position);
        activity.imageUrls.remove(position);
        if (position < activity.imageKeys.size()) {
            activity.imageKeys.remove(position);
            activity.imageKeys.add("no");
        }
        activity.updateImageGrid(activity.bitmaps.size());
        activity.onImagesChanged();
    }
}
