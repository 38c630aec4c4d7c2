package com.galmetra.apartsman.biz.address;

import static com.galmetra.apartsman.biz.order.OrderFixtures.api;
import static com.galmetra.apartsman.biz.order.OrderFixtures.call;
import static com.galmetra.apartsman.biz.order.OrderFixtures.next;
import static com.galmetra.apartsman.biz.order.OrderFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import api.AddressApi;

public class AddressActivityTest extends AppTestCase {

    /** The account's address list, as FragmentAccount opens it. */
    private static ActivityController<SelectAddressActivity> addressList() {
        return Robolectric.buildActivity(SelectAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectAddressActivity.class).putExtra("isForAccount", true)).setup();
    }

    private static void fill(AddAddressActivity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) form.findViewById(R.id.et_address_detail)).setText(detail);
        form.findViewById(R.id.btn_OK).performClick();
    }

    @Test
    public void addsAnAddressThenEditsIt() {
        signInNewUser("13900030001");
        ActivityController<SelectAddressActivity> list = addressList();
        ListView rows = list.get().findViewById(R.id.list_address);
        list.get().findViewById(R.id.btn_add_address).performClick();
        AddAddressActivity add = next(list.get(), AddAddressActivity.class);
        fill(add, "Bob Buyer", "555 0101", "1 Main St");
        waitFor(add::isFinishing);
        assertEquals(105, shadowOf(add).getResultCode());
        list.pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.tv_name).equals("Bob Buyer"));

        rows.getChildAt(0).findViewById(R.id.layout_edit).performClick();
        AddAddressActivity edit = next(list.get(), AddAddressActivity.class);
        waitFor(() -> text(edit, R.id.et_address_detail).equals("1 Main St"));
        fill(edit, "Alice Buyer", "555 0102", "2 Main St");
        waitFor(edit::isFinishing);
        list.pause().stop().restart().start().resume();
        waitFor(() -> text(rows.getChildAt(0), R.id.tv_name).equals("Alice Buyer"));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("555 0102", text(rows.getChildAt(0), R.id.tv_phone));
    }

    @Test
    public void deletesFromTheListAndFromTheManageScreen() {
        signInNewUser("13900030002");
        for (String name : new String[]{"Ann", "Ben"}) {
            call(api(AddressApi.class)::getDefaultAddress, "contactName", name, "Phone", "1", "addressDetails", "x");
        }
        SelectAddressActivity list = addressList().get();
        ListView rows = list.findViewById(R.id.list_address);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("Ann", text(rows.getChildAt(0), R.id.tv_name));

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
        Object[][] cases = {{" ", "555", "1 Main St", R.string.alter_name_null}, {"Bob", "", "1 Main St", R.string.alter_phone_null},
                {"Bob", "555", " ", R.string.alter_address_detail_null}, {"Bob", "555", "x".repeat(100), R.string.alter_address_detail_more}};
        for (Object[] c : cases) {
            fill(form, (String) c[0], (String) c[1], (String) c[2]);
            assertEquals(form.getString((Integer) c[3]), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        assertEquals(0, ((List<?>) call(api(AddressApi.class)::getAddressList)).size());
    }
}
