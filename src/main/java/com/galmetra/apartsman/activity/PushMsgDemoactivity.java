package com.galmetra.apartsman.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the custom push messages received while it is on screen. The push receiver only
 * forwards messages while enabled is true, that is while this screen is in front.
 */
public class PushMsgDemoactivity extends Activity {
    public static boolean enabled = false;
    private TextView messageText;
    private final BroadcastReceiver receiver = new MessageReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageText = new TextView(this);
        setContentView(messageText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        enabled = true;
        registerReceiver(receiver, new IntentFilter("com.galmetra.apartsman.MESSAGE_RECEIVED_ACTION"));
    }

    @Override
    protected void onPause() {
        enabled = false;
        unregisterReceiver(receiver);
        super.onPause();
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageText.append(intent.getStringExtra("message") + "\n");
        }
    }
}
