package app.catalog;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** A toast asked for off the UI thread shows from a thread of its own, which ends with the toast. */
@RunWith(RobolectricTestRunner.class)
public class ToastRunnableTest {

    @Test
    public void toastThreadEndsOnceTheToastIsGone() throws InterruptedException {
        Thread toast = new Thread(new ToastRunnable(RuntimeEnvironment.getApplication(), "Saved"));
        toast.start();
        // The clock moves on until the thread ends, so a slow start of the toast can't miss it.
        for (int i = 0; i < 100 && toast.isAlive(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
            toast.join(100);
        }
        assertFalse(toast.isAlive());
    }
}
