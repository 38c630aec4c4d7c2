package app.catalog;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final Context context;
    final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Only for a thread without a Looper: prepare() throws otherwise, and loop() keeps the
        // thread running.
        Looper.prepare();
        Toast.makeText(this.context,this.message,Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
