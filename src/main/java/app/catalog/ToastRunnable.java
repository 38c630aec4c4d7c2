package app.catalog;

import android.content.Context;
import android.os.Handler;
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
        // Only for a thread without a Looper: prepare() throws otherwise. loop() keeps the thread
        // running while the toast shows, then it quits and the thread ends.
        Looper.prepare();
        Toast.makeText(this.context,this.message,Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new LooperQuit(Looper.myLooper()), 3500);
        Looper.loop();
    }

    /** Ends the toast's thread once the toast, shown for LENGTH_SHORT, is gone. */
    static final class LooperQuit implements Runnable {
        final Looper looper;

        LooperQuit(Looper looper) {
            this.looper = looper;
        }

        @Override
        public void run() {
            looper.quit();
        }
    }
}
