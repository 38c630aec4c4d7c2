package com.galmetra.apartsman.biz.publish;

import android.app.Dialog;

import com.galmetra.apartsman.model.SortSecondLevel;

import app.catalog.CarModelDatabase;

import java.util.List;

/**
 * Fills the list with the categories of one level under a parent from the local catalogue; when
 * it has none, they are asked from the server.
 */
class SeriesFetchTask implements Runnable {
    final ThirdLevelActivity activity;
    final int catId;
    final int level;
    final int type;
    final Dialog dialog;

    SeriesFetchTask(ThirdLevelActivity activity, int catId, int level, int type, Dialog dialog) {
        this.activity = activity;
        this.catId = catId;
        this.level = level;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        List<SortSecondLevel> list = CarModelDatabase.getInstance().getCategories(catId + "", level + "", 1);
        if (list.isEmpty()) {
            dialog.show();
            activity.requestSeries(false, dialog, catId);
            return;
        }
        activity.items.clear();
        activity.items.addAll(list);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
