/*
 * Replaces SecondLevelActivity's shared items with the catalogue query result, redraws the
 * adapter, then dismisses the dialog the caller showed.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Dialog;

import app.catalog.CarModelDatabase;

/**
 * Fills the list with the categories of one level under a parent, from the local catalogue.
 */
class SortFetchTask implements Runnable {
    final SecondLevelActivity activity;
    final int categoryId;
    final int level;
    final int orderMode;
    final Dialog dialog;

    SortFetchTask(SecondLevelActivity activity, int categoryId, int level, int orderMode, Dialog dialog) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.level = level;
        this.orderMode = orderMode;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.items.clear();
        // The id and level go to the query as strings, e.g. 12 and 3 become "12" and "3";
        // orderMode passes through unchanged.
        activity.items.addAll(CarModelDatabase.getInstance().getCategories(categoryId + "", level + "", orderMode));
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
