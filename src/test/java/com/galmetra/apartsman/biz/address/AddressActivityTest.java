package com.galmetra.apartsman.biz.address;

import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static org.junit.Assert.*;

import android.content.*;
import android.widget.*;

import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.List;

import api.AddressApi;

public class AddressActivityTest extends AppTestCase {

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
        screen.pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.tv_name).equals("Ann"));

        rows.getChildAt(0).findViewById(R.id.layout_edit).performClick();
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        waitFor(() -> text(edit, R.id.et_address_detail).equals("1 Main St"));
        fill(edit, "Ann Lee", "555 0102", "2 Main St");
        waitFor(edit::isFinishing);
        call(api(AddressApi.class)::getDefaultAddress, "contactName", "Ben", "Phone", "1", "addressDetails", "x");
        screen.pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 2 && text(rows.getChildAt(0), R.id.tv_name).equals("Ann Lee"));
        assertEquals("555 0102", text(rows.getChildAt(0), R.id.tv_phone));

        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        list.findViewById(R.id.btn_manage).performClick();
        ManageAddressActivity manage = next(list, ManageAddressActivity.class);
        ListView ticks = manage.findViewById(R.id.list_order);
        waitFor(() -> ticks.getChildCount() == 1);
        ticks.getChildAt(0).findViewById(R.id.chb_check).performClick();
        manage.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> ticks.getAdapter().getCount() == 0);
        assertEquals(0, ((List<?>) call(api(AddressApi.class)::getAddressList)).size());
    }

    @Test
    public void formSaysWhatIsMissingAndSavesNothing() {
        signInNewUser("13900030003");
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        String[][] cases = {{" ", "555", "1 Main St", "Please enter a name"}, {"Bob", "", "1 Main St", "Please enter a phone number"},
                {"Bob", "555", " ", "Please enter the address"}, {"Bob", "555", "x".repeat(100), "The address is too long"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        assertEquals(0, ((List<?>) call(api(AddressApi.class)::getAddressList)).size());
    }
}
