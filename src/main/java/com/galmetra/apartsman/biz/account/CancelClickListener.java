package com.galmetra.apartsman.biz.account;

import android.view.View;

/**
 * The delete button behind a swiped row removes that favourite.
 */
class CancelClickListener implements View.OnClickListener {

    final StoryProductActivity activity;
    final int position;

    CancelClickListener(StoryProductActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.removeFavorite(position);
    }
}
