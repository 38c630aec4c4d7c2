package com.galmetra.apartsman.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.session.AppPreferences;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void signsInWithPhoneAndPassword() {
        int userId = register("13900000001", "secret1");
        LoginActivity activity = signIn("13900000001", "secret1");
        assertEquals(107, shadowOf(activity).getResultCode());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        assertEquals(userId, AppPreferences.getInstance().getUserId());
    }

    @Test
    public void wrongPasswordKeepsTheScreenAndSaysWhy() {
        register("13900000002", "secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13900000002");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("secret2");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
    }
}
