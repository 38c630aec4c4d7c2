package com.galmetra.apartsman.biz.register;

import com.galmetra.apartsman.R;

/**
 * Counts the send-code button down a second at a time; at 0 it can send again.
 */
class RegisterCountdownTask implements Runnable {

    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown > 0) {
            activity.sendCodeButton.setClickable(false);
            activity.sendCodeButton.setText(activity.countdown + "s");
            activity.countdown--;
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setText(activity.getString(R.string.send_author_code));
        }
    }
}
