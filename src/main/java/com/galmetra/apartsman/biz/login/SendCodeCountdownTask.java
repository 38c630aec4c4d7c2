/*
 * A Runnable that reposts itself on the activity's handler every 1000 ms. Each run reads and
 * decrements the activity's shared countdown field until it reaches 0, then restores the send-code
 * button.
 */
package com.galmetra.apartsman.biz.login;

import com.galmetra.apartsman.R;

/**
 * Counts the send-code button down a second at a time; at 0 the button can send again.
 */
class SendCodeCountdownTask implements Runnable {

    final ThirdLoginActivity activity;

    SendCodeCountdownTask(ThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown > 0) {
            activity.sendCodeButton.setClickable(false);
            activity.sendCodeButton.setSelected(false);
            activity.sendCodeButton.setText(activity.countdown + "s");
            // The decrement comes after the text is shown, so a countdown of 60 shows 60s down to
            // 1s over 60 ticks before the reset branch runs.
            activity.countdown--;
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setSelected(true);
            activity.sendCodeButton.setText(activity.getString(R.string.send_author_code));
        }
    }
}
