/*
 * Covers the ways into an account: phone and password, a wrong password, a reset by SMS code, and
 * QQ sign-in that registers a phone the first time. A successful sign-in finishes the login screen
 * with result code 107 and stores the user in AppPreferences. Where a code would arrive by SMS,
 * the tests read the one the screen keeps from the server's reply. Screens opened from the login
 * screen are rebuilt from the intent it started.
 */
package com.galmetra.apartsman.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        // register answers the new user's id, which must match the id stored on sign-in.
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
        // A toast is the only sign the failed attempt has been answered; the screen is checked
        // only after it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
    }

    /** The forgot-password screen the login screen opens, with the phone typed and a code asked for. */
    private static ForgetPasswordActivity askResetCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        // The reset screen is built from the intent the forgot-password tap started.
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        activity.findViewById(R.id.btn_phone_next).performClick();
        return activity;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        register("13900020010", "secret1");
        ForgetPasswordActivity activity = askResetCode("13900020010");
        // oAuthCode is set once the server has answered the code request.
        waitFor(() -> activity.oAuthCode != null);
        // No SMS arrives here: the code typed is the one the server sent to the screen.
        ((EditText) activity.findViewById(R.id.et_author_code)).setText(activity.oAuthCode.code);
        activity.findViewById(R.id.btn_continue_next).performClick();
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret9 "); // login trims the space
        activity.findViewById(R.id.btn_over).performClick();
        waitFor(activity::isFinishing);
        // Signing in with the new password proves the reset was stored.
        signIn("13900020010", "secret9"); // closes only once signed in
    }

    /** Taps QQ on a new login screen; answers it once it closed or opened the next screen. */
    private static LoginActivity signInWithQq() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_qq).performClick();
        // An unbound QQ account opens the next screen, a bound one closes the login screen; peek
        // leaves the started intent for the caller to take.
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    @Test
    public void unboundQqSignInRegistersThePhoneThenSignsInDirectly() {
        LoginActivity login = signInWithQq();
        Intent next = shadowOf(login).getNextStartedActivity();
        ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class, next).setup().get();
        ((EditText) third.findViewById(R.id.et_phone)).setText("13900020020");
        third.findViewById(R.id.btn_send_code).performClick();
        // expectedCode holds the code the server returned for the phone.
        waitFor(() -> third.expectedCode != null);
        ((EditText) third.findViewById(R.id.et_code)).setText(third.expectedCode);
        third.findViewById(R.id.btn_login).performClick();
        waitFor(third::isFinishing);
        long userId = AppPreferences.getInstance().getUserId();
        // Hands the third-party screen's result back to the login screen, which then finishes with
        // 107.
        shadowOf(login).receiveResult(next, shadowOf(third).getResultCode(), null);
        assertEquals(107, shadowOf(login).getResultCode());

        // The second QQ sign-in finds the account bound, closes at once and keeps the same user.
        LoginActivity again = signInWithQq();
        assertTrue(again.isFinishing());
        assertEquals(userId, AppPreferences.getInstance().getUserId());
    }
}
