/*
 * Turns a choice in the online buy-request menu into an action for FragmentOnLineBuy. Editing
 * opens PublishBuyActivity through startEdit with the procurement id, the fragment's loadType and
 * the first-level category. Both status changes go through the fragment's updateStatus with the
 * procurement id.
 */
package com.galmetra.apartsman.biz.account;

import android.content.DialogInterface;

import com.galmetra.apartsman.biz.publish.PublishBuyActivity;
import com.galmetra.apartsman.model.BuyListModel;

/**
 * The online buy request menu: 0 edit, 1 set offline (status 20), 2 remove (status 40), 3 cancel.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

    final FragmentOnLineBuy fragment;
    final BuyListModel model;

    ExitCancelListener(FragmentOnLineBuy fragment, BuyListModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before branching, so cancel, and any index past 2, just closes
        // the menu.
        dialog.dismiss();
        switch (which) {
            case 0:
                PublishBuyActivity.startEdit(fragment.getActivity(), model.getProcureMentID(),
                        fragment.loadType, model.getCatgLevel1());
                break;
            case 1:
                fragment.updateStatus(20, model.getProcureMentID());
                break;
            case 2:
                fragment.updateStatus(40, model.getProcureMentID());
                break;
            default:
                break;
        }
    }
}
