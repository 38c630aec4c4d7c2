/*
 * Sends a broadcast with action action_main_to_offer and an int extra code of 10 through the
 * owning adapter's context.
 */
package adapter;

import android.content.Intent;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    MoreClickListener(RecommendAdapter owner){
        adapter=owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("action_main_to_offer");
        intent.putExtra("code", 10);
        adapter.context.sendBroadcast(intent);
    }
}
