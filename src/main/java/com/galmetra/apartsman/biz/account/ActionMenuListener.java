/*
 * Turns a choice in the online product menu into a call on FragmentOnLineProduct. Editing reopens
 * the publish screen with the product's first-level category and item id, and both status changes
 * go through updateStatus with that item id.
 */
package com.galmetra.apartsman.biz.account;

import android.content.DialogInterface;

import com.galmetra.apartsman.model.ProductInfo;

/**
 * The online product menu: 0 edit, 1 set offline (status 20), 2 remove (status 40), 3 cancel.
 */
class ActionMenuListener implements DialogInterface.OnClickListener {

    final FragmentOnLineProduct fragment;
    final ProductInfo info;

    ActionMenuListener(FragmentOnLineProduct fragment, ProductInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before branching, so cancel, and any index past 2, only closes the
        // menu.
        dialog.dismiss();
        switch (which) {
            case 0:
                fragment.openPublish(info.getCatgLevel1(), info.getItemID());
                break;
            case 1:
                fragment.updateStatus(20, info.getItemID());
                break;
            case 2:
                fragment.updateStatus(40, info.getItemID());
                break;
            default:
                break;
        }
    }
}
