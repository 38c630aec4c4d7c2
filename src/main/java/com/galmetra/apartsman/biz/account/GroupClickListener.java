package com.galmetra.apartsman.biz.account;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * The letter groups stay expanded: a tap on a group header is used up.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ProviderListActivity activity;

    GroupClickListener(ProviderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
