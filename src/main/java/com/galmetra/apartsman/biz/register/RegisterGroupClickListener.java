package com.galmetra.apartsman.biz.register;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * The letter groups stay expanded: a tap on a group header is used up.
 */
class RegisterGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ChooseCountryActivityForRegister activity;

    RegisterGroupClickListener(ChooseCountryActivityForRegister activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
