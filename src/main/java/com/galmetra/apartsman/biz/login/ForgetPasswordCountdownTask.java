/*
 * Runs on the activity's handler, reading and lowering its countdown field and reposting itself
 * each second while the value is above 0.
 */
package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.R;

/**
 * Counts the resend button down a second at a time; at 0 it can resend again.
 */
class ForgetPasswordCountdownTask implements Runnable {

    final ForgetPasswordActivity activity;

    ForgetPasswordCountdownTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // From 3 the button shows 3s, 2s, 1s; the fourth run, about three seconds in, re-enables
        // it.
        if (activity.countdown > 0) {
            activity.resendButton.setText(activity.countdown + "s");
            activity.countdown--;
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.resendButton.setClickable(true);
            activity.resendButton.setBackgroundResource(R.drawable.shape_corner_mine_linear_blue);
            activity.resendButton.setText(activity.getString(R.string.btn_resend));
        }
    }
}
