/*
 * Handles a tap in the choice dialog for one purchase entry of FragmentOffLineBuy, and dismisses
 * the dialog first whatever was tapped. Index 0 opens PublishBuyActivity in edit mode with the
 * entry's procurement ID, the fragment's loadType and its first-level category. Index 1 asks the
 * fragment to set that entry's status to 40. Any other index does nothing more.
 */
package com.galmetra.apartsman.biz.account;

import android.content.DialogInterface;

import com.galmetra.apartsman.biz.publish.PublishBuyActivity;
import com.galmetra.apartsman.model.BuyListModel;

class BuyDialogListener implements DialogInterface.OnClickListener {

    final BuyListModel buyModel;
    final FragmentOffLineBuy fragment;

    BuyDialogListener(FragmentOffLineBuy fragmentofflinebuy, BuyListModel buylistmodel)
    {
        fragment = fragmentofflinebuy;
        buyModel = buylistmodel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        switch (which)
        {
            case 0:
                PublishBuyActivity.startEdit(fragment.getActivity(), buyModel.getProcureMentID(),
                        fragment.loadType, buyModel.getCatgLevel1());
                return;

            case 1:
                fragment.updateStatus(40, buyModel.getProcureMentID());
                return;

            default:
                return;
        }
    }
}
