/*
 * Turns a choice in the offline product menu into a call on FragmentOffLineProduct. Editing calls
 * openPublish with the first-level category and item id, and removal calls updateStatus with the
 * item id.
 */
package com.galmetra.apartsman.biz.account;

import android.content.DialogInterface;

import com.galmetra.apartsman.model.ProductInfo;

/**
 * The offline product menu: 0 edit, 1 remove (status 40), 2 cancel.
 */
class OffLineProductMenuListener implements DialogInterface.OnClickListener {

    final FragmentOffLineProduct fragment;
    final ProductInfo info;

    OffLineProductMenuListener(FragmentOffLineProduct fragment, ProductInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes for every choice first; cancel and any other index fall to the default
        // branch and do nothing more.
        dialog.dismiss();
        switch (which) {
            case 0:
                fragment.openPublish(info.getCatgLevel1(), info.getItemID());
                break;
            case 1:
                fragment.updateStatus(40, info.getItemID());
                break;
            default:
                break;
        }
    }
}
