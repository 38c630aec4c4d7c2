/*
 * Robolectric tests that drive the register screen and the country and province pickers through
 * their real views. sendCode opens the register screen with a phone typed and the SMS code
 * requested. fillIn completes the form and taps register. find, row and pick locate, draw and tap
 * a picker entry by its English name. The tests check toasts, result codes and the login state
 * kept in AppPreferences.
 */
package com.galmetra.apartsman.biz.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.CountryMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.session.AppPreferences;

public class RegisterActivityTest extends AppTestCase {

    /** A register screen with the phone typed and the SMS code asked for. */
    private static RegisterActivity sendCode(String phone) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.btn_send_code).performClick();
        return activity;
    }

    /** Types code, password, first and last name, company, and taps register. */
    private static void fillIn(RegisterActivity activity, String... values) {
        // The order of these ids sets the order of fillIn's values: code, password, first name,
        // last name, company. Passing fewer than five values throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.et_code, R.id.et_pwd, R.id.et_name_first, R.id.et_name_last, R.id.et_company};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registersWithTheSmsCodeAndEndsSignedIn() {
        RegisterActivity activity = sendCode("13900020001");
        // No SMS arrives here: the code typed is the one the server sent to the screen.
        waitFor(() -> activity.oAuthCode != null);
        fillIn(activity, activity.oAuthCode.code, "secret1", "Ann", "Lee", "Lee Parts");
        waitFor(activity::isFinishing);
        assertEquals(107, shadowOf(activity).getResultCode());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        assertEquals("Lee Parts", AppPreferences.getInstance().getLoginInfo().getCompany());
        signIn("13900020001", "secret1"); // closes only if the password was kept
    }

    @Test
    public void refusesARegisteredPhoneAndACodeNotSent() {
        // The phone is registered first, so asking for a code for it again must be refused with
        // the toast awaited below.
        register("13900020002", "secret1");
        RegisterActivity taken = sendCode("13900020002");
        waitFor(() -> "phone already registered".equals(ShadowToast.getTextOfLatestToast()));
        // 123456 was never sent to this screen. The register tap must end in the code-error toast,
        // and the screen must stay open.
        fillIn(taken, "123456", "secret1", "Ann", "Lee", "Lee Parts");
        assertEquals(taken.getString(R.string.alter_author_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());
    }

    /** The packed position of the entry with that English name in a picker's list. */
    private static long find(ExpandableListView list, String name) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Groups and their children are searched in order, and the first child whose
                // English name matches wins. Every child is cast to CountryMode.
                if (name.equals(((CountryMode) adapter.getChild(g, c)).getCountryen())) {
                    return ExpandableListView.getPackedPositionForChild(g, c);
                }
            }
        }
        // An unlisted name fails the test here rather than returning a position that would mislead
        // pick.
        throw new AssertionError("not listed: " + name);
    }

    /** The entry's row, drawn into the given row view (null for a new one). */
    private static View row(ExpandableListView list, String name, View reused) {
        long at = find(list, name);
        // Passing a previous row as the convert view makes the adapter rebind that same view,
        // which lets a test see what the adapter resets.
        return list.getExpandableListAdapter().getChildView(ExpandableListView.getPackedPositionGroup(at),
                ExpandableListView.getPackedPositionChild(at), false, reused, list);
    }

    /** Taps the entry with that English name in a picker's list. */
    private static void pick(ExpandableListView list, String name) {
        long at = find(list, name);
        // performItemClick takes the flat list position, which counts group headers, while the id
        // passed is the child index inside its group.
        list.performItemClick(row(list, name, null), list.getFlatListPosition(at), ExpandableListView.getPackedPositionChild(at));
    }

    @Test
    public void picksACountryThenItsProvince() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is built from the intent that start actually fired, so it receives the same
        // extras the app would pass.
        ChooseCountryActivity.start(caller, ChooseCountryActivity.TYPE_COUNTRY, 0, true);
        ChooseCountryActivity picker = Robolectric.buildActivity(ChooseCountryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The country list fills in after the screen is set up, so rows are drawn only once the
        // adapter has groups.
        waitFor(() -> picker.adapter.getGroupCount() > 0);
        View china = row(picker.countryList, "China", null);
        ImageView flag = china.findViewById(R.id.iv_country_flag);
        assertNotNull(flag.getDrawable());
        // flag is still China's ImageView. Rebinding that view to Japan proves the adapter clears
        // the old flag instead of leaving it behind.
        row(picker.countryList, "Japan", china); // China's row reused for a country without a flag
        assertNull(flag.getDrawable());
        pick(picker.countryList, "China");
        // Tapping a country opens the province picker for a result, and its intent is captured to
        // build that screen.
        ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
        ChooseCountryActivityForRegister provinces = Robolectric.buildActivity(ChooseCountryActivityForRegister.class,
                next.intent).setup().get();
        waitFor(() -> provinces.adapter.getGroupCount() > 0);
        pick(provinces.countryList, "Shanghai");

        // Robolectric does not hand one activity's result to another by itself, so the province
        // picker's result code and intent are passed to the country picker explicitly.
        shadowOf(picker).receiveResult(next.intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        assertEquals(109, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("China", ((CountryMode) result.getSerializableExtra("country")).getCountryen());
        assertEquals("Shanghai", ((CountryMode) result.getSerializableExtra("city")).getCountryen());
    }
}
