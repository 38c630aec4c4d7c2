/*
 * Rebuilds FragmentOffer's conditionModes from the parsed condition list and refreshes
 * conditionAdapter; failures are only logged.
 */
package com.galmetra.apartsman.biz.main;

import com.galmetra.apartsman.model.ReManConditionMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

import java.util.List;

/**
 * The recycle conditions shown above the recycle list, after the fixed "all" entry.
 */
class OssUploadCallback extends JsonResponseHandler<List<ReManConditionMode>> {
    final FragmentOffer fragment;

    OssUploadCallback(FragmentOffer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParseSuccess(String rawData, List<ReManConditionMode> conditions) {
        // A null list or a missing adapter keeps the current entries, including any earlier server
        // conditions.
        if (conditions == null || fragment.conditionAdapter == null) {
            return;
        }
        fragment.conditionModes.clear();
        // allCondition goes first, so index 0 is the "all" entry that ConditionClickListener maps
        // to no condition, and server entries start at 1.
        fragment.conditionModes.add(fragment.allCondition);
        fragment.conditionModes.addAll(conditions);
        fragment.conditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        AppUtils.log("getReManConditions", "" + rawData);
    }
}
