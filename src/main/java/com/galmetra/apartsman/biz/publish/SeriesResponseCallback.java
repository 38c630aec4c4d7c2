/*
 * Fills ThirdLevelActivity's list from a server answer: on success its shared items list is
 * replaced and the adapter redrawn. Either outcome dismisses the loading dialog first.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Dialog;

import com.galmetra.apartsman.model.SortSecondLevel;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.ArrayList;

/**
 * The categories from the server, shown in the list.
 */
class SeriesResponseCallback extends JsonResponseHandler<ArrayList<SortSecondLevel>> {
    final ThirdLevelActivity activity;
    final Dialog dialog;

    SeriesResponseCallback(ThirdLevelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<SortSecondLevel> list) {
        dialog.dismiss();
        // Cleared before adding, so a null list leaves the screen empty instead of showing the
        // previous entries.
        activity.items.clear();
        if (list != null) {
            activity.items.addAll(list);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        dialog.dismiss();
        AppUtils.log("getSortSecondLevel", "" + rawData);
    }
}
