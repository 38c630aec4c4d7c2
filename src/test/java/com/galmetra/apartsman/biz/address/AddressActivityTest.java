/*
 * Drives the address screens of a signed-in user: the list, the add and edit form, the delete
 * dialog and the manage screen, plus the form's checks and the city it fills from the device
 * location. fill types the three form fields and taps OK, so each call is one save attempt that
 * either toasts a reason or finishes the form. Screens the list starts are reached with next, and
 * the list is taken through stop and resume to bring it back to the front after a form closes.
 * What the server holds is read back through AddressApi with call.
 */
package com.galmetra.apartsman.biz.address;

import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.location.*;
import android.os.Bundle;
import android.widget.*;

import com.alibaba.fastjson.*;
import com.amap.api.location.AMapLocation;
import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MainActivity;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

import api.AddressApi;
import app.catalog.AlertUtils;
import app.session.AppPreferences;

public class AddressActivityTest extends AppTestCase {

    /**
     * Leaves the form's own checks to choose between a toast and finishing; it does not wait for
     * either.
     */
    private static void fill(AddAddressActivity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) form.findViewById(R.id.et_address_detail)).setText(detail);
        form.findViewById(R.id.btn_OK).performClick();
    }

    @Test
    public void addsEditsAndDeletesAddresses() {
        signInNewUser("13900030001");
        ActivityController<SelectAddressActivity> screen = Robolectric.buildActivity(SelectAddressActivity.class,
                new Intent().putExtra("isForAccount", true)).setup(); // as the account page opens it
        SelectAddressActivity list = screen.get();
        ListView rows = list.findViewById(R.id.list_address);
        list.findViewById(R.id.btn_add_address).performClick();
        AddAddressActivity add = next(list, AddAddressActivity.class);
        fill(add, "Ann", "555 0101", "1 Main St");
        waitFor(add::isFinishing);
        // Pauses, stops and resumes the list as returning from the form would, after which the new
        // row is awaited.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.tv_name).equals("Ann"));

        rows.getChildAt(0).findViewById(R.id.layout_edit).performClick();
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        // The edit form loads the saved address first; the test waits for it before typing the new
        // values.
        waitFor(() -> text(edit, R.id.et_address_detail).equals("1 Main St"));
        fill(edit, "Ann Lee", "555 0102", "2 Main St");
        waitFor(edit::isFinishing);
        // After this API call the list is expected to hold two rows, with the edited address
        // first.
        call(api(AddressApi.class)::getDefaultAddress, "contactName", "Ben", "Phone", "1", "addressDetails", "x");
        screen.pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 2 && text(rows.getChildAt(0), R.id.tv_name).equals("Ann Lee"));
        assertEquals("555 0102", text(rows.getChildAt(0), R.id.tv_phone));

        // A long press on the second row asks to delete it; the dialog's positive button confirms.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        list.findViewById(R.id.btn_manage).performClick();
        ManageAddressActivity manage = next(list, ManageAddressActivity.class);
        ListView ticks = manage.findViewById(R.id.list_order);
        waitFor(() -> ticks.getChildCount() == 1);
        // Ticks the one remaining address and deletes it, so the server list must end empty.
        ticks.getChildAt(0).findViewById(R.id.chb_check).performClick();
        manage.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> ticks.getAdapter().getCount() == 0);
        assertEquals(0, ((List<?>) call(api(AddressApi.class)::getAddressList)).size());
    }

    @Test
    public void newAddressIsInTheCityLocatedAtStart() {
        // Seeds a network fix and a geocoder answer for Shanghai with city code "021" before the
        // app starts locating.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address shanghai = new Address(Locale.CHINA);
        shanghai.setCountryCode("CN");
        shanghai.setLocality("上海市");
        shanghai.setExtras(new Bundle());
        shanghai.getExtras().putString("citycode", "021");
        Robolectric.buildActivity(MainActivity.class).create(); // AlertUtils.init starts locating
        // The geocoder belongs to the static location client that MainActivity's creation set up,
        // so it can only be seeded after that line.
        shadowOf((Geocoder) ReflectionHelpers.getField(ReflectionHelpers.getStaticField(AlertUtils.class, "locationClient"),
                "geocoder")).setFromLocation(List.of(shanghai));

        signInNewUser("13900030005");
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        fill(form, "Ann", "555 0101", "1 Main St");
        waitFor(form::isFinishing);
        JSONObject saved = ((JSONArray) call(api(AddressApi.class)::getAddressList)).getJSONObject(0);
        assertEquals("Shanghai 上海", saved.getString("city") + " " + saved.getString("area")); // "021" names the seeded city
        AppPreferences.getInstance().saveLocation(new AMapLocation(new Location("")), true); // outlives the test
    }

    @Test
    public void formSaysWhatIsMissingAndSavesNothing() {
        signInNewUser("13900030003");
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each case holds name, phone, address and the expected toast: a blank name, an empty
        // phone, a blank address, then a 100-character address.
        String[][] cases = {{" ", "555", "1 Main St", "Please enter a name"}, {"Bob", "", "1 Main St", "Please enter a phone number"},
                {"Bob", "555", " ", "Please enter the address"}, {"Bob", "555", "x".repeat(100), "The address is too long"}};
        for (String[] c : cases) {
            // The same form takes every case, each fill overwriting the previous case's fields.
            fill(form, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No case passed the checks, so the form stays open and the server holds no address.
        assertFalse(form.isFinishing());
        assertEquals(0, ((List<?>) call(api(AddressApi.class)::getAddressList)).size());
    }
}
