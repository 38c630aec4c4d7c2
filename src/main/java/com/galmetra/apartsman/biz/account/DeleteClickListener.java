package com.galmetra.apartsman.biz.account;

import android.view.View;

/**
 * The delete button behind a swiped row removes that favourite.
 */
class DeleteClickListener implements View.OnClickListener {

    final StoreProductActivity activity;
    final int position;

    DeleteClickListener(StoreProductActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.removeFavorite(position);
    }
}
