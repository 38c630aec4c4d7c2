package com.galmetra.apartsman.biz.publish;

import android.content.DialogInterface;

/**
 * Choice 1, who pays the delivery: the seller (free shipping, delivery method 2) or the buyer on
 * delivery (method 1).
 */
class ChoiceClickListener implements DialogInterface.OnClickListener {
    final PublishActivity activity;
    final int id;
    final String[] choices;

    ChoiceClickListener(PublishActivity activity, int id, String[] choices) {
        this.activity = activity;
        this.id = id;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (id == 1) {
            activity.deliveryMethod = which == 0 ? 2 : 1;
            activity.refreshPayTypeText();
        }
    }
}
