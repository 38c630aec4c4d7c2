/*
 * Undoes one selection when its thumbnail is tapped: drops the grid position and the path, removes
 * the tapped view from selectedLayout, then refreshes the counter and the grid checkboxes.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.view.View;

import java.util.ArrayList;

/**
 * 已选图片监听
 */
class SelectedImageClickListener implements View.OnClickListener {

    final ImgsActivity activity;
    final int position;
    final String path;

    SelectedImageClickListener(ImgsActivity activity, int position, String path) {
        this.activity = activity;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Integer> positions = activity.imageAdapter.getSelectedPositions();
        if (positions.contains(position)) {
            // new Integer forces removal by value, not by list index.
            positions.remove(new Integer(position));
        }
        activity.selectedLayout.removeView(v);
        activity.selectedFiles.remove(path);
        activity.updateCounter();
        activity.imageAdapter.notifyDataSetChanged();
    }
}
