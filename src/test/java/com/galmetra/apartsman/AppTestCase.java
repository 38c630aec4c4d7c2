package com.galmetra.apartsman;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import endpoints.ApiUrls;
import server.BackendServer;

/**
 * Runs a test against the replacement server, started on a free loopback port, with the app's base
 * addresses pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        ApiUrls.API_BASE_URL = "http://127.0.0.1:" + server.port();
        ApiUrls.STATIC_BASE_URL = ApiUrls.API_BASE_URL + "/static/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run, as the app's answers arrive from the HTTP threads, until done. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
