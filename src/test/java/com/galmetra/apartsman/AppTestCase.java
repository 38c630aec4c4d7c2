package com.galmetra.apartsman;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.RegisterInfo;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import api.AccountApi;
import app.catalog.DigestUtil;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import endpoints.ApiUrls;
import response.JsonResponseHandler;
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
        // The app's singletons outlive a test in this JVM: each test starts signed out.
        AppPreferences.getInstance().logout();
        EMClient.getInstance().logout(true, null);
        server = BackendServer.start(0);
        ApiUrls.API_BASE_URL = "http://127.0.0.1:" + server.port();
        ApiUrls.STATIC_BASE_URL = ApiUrls.API_BASE_URL + "/static/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens an account through the app's register call; answers its user id. */
    public static int register(String phone, String password) {
        RegisterInfo info = new RegisterInfo();
        info.setPhone(phone);
        info.setPassword(DigestUtil.digest(password));
        info.setFirst_name("Test");
        info.setCompany("Parts " + phone);
        final int[] userId = {0};
        ApiFactory.getInstance().createApi(AccountApi.class).register(info, new JsonResponseHandler<LoginReturn>() {
            public void onParseSuccess(String body, LoginReturn result) {
                userId[0] = result.getUserID();
            }

            public void onParseFailure(String body, Throwable error) {
                userId[0] = -1;
            }
        });
        waitFor(() -> userId[0] != 0);
        return userId[0];
    }

    /** Signs in on the login screen as a user would; the screen closes once signed in. */
    public static LoginActivity signIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        return activity;
    }

    /** A new account, signed in. */
    public static int signInNewUser(String phone) {
        int userId = register(phone, "secret1");
        signIn(phone, "secret1");
        waitFor(() -> AppPreferences.getInstance().isLoggedIn());
        return userId;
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
