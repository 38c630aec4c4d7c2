package com.galmetra.apartsman.biz.publish;

import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.*;

import com.alibaba.fastjson.*;
import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;

import api.*;

public class PublishTest extends AppTestCase {

    /** The screen the last tap opened for a result. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a row of the list, once it has rows. */
    static void tap(Activity screen, int list, int row) {
        ListView rows = screen.findViewById(list);
        waitFor(() -> rows.getAdapter().getCount() > row);
        shadowOf(rows).populateItems();
        rows.performItemClick(rows.getChildAt(row), row, row);
    }

    /** Hands the picker's answer back to the screen that opened it. */
    static void answer(Activity from, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the place and answers as the place picker does for Beijing, China. */
    static void place(Activity screen) {
        screen.findViewById(R.id.tv_address).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        CountryMode china = new CountryMode(), beijing = new CountryMode();
        china.setCountryId(69);
        beijing.setCountryId(6901);
        beijing.setCountryCode(110000);
        beijing.setCountrycn("北京");
        shadowOf(screen).receiveResult(picker, 109, new Intent().putExtra("countryID", 69)
                .putExtra("country", china).putExtra("city", beijing));
    }

    /** Price in the price dialog (once the currencies are in), count 10, at least 2, free delivery. */
    static void terms(PublishActivity screen, String price) {
        waitFor(() -> screen.moneyRates != null);
        screen.findViewById(R.id.et_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        dialog.findViewById(R.id.btn_ok).performClick();
        type(screen, R.id.et_count, "10");
        type(screen, R.id.et_count_min, "2");
        screen.findViewById(R.id.tv_pay_type).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((SwitchButton) pay.findViewById(R.id.freight_switch)).setChecked(false);
        pay.findViewById(R.id.btn_freight_type_no_pay).performClick();
        pay.findViewById(R.id.btn_ok).performClick();
    }

    /** Takes a photo with the camera. */
    static void photo(PublishActivity screen) throws IOException {
        screen.findViewById(R.id.layout_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        try (OutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static <T extends Activity> T started(Class<T> type, java.util.function.Consumer<Activity> starter) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        return next(caller, type);
    }

    @Test
    public void partWithPhotoIsPublishedSharedAndListed() throws Exception {
        signInNewUser("13900040001");
        PublishActivity form = started(PublishActivity.class, a -> PublishActivity.startPublish(a, 2));
        type(form, R.id.et_title, "Front bumper");
        form.findViewById(R.id.tv_sort_hint_content).performClick();
        SecondLevelActivity kinds = opened(form, SecondLevelActivity.class);
        tap(kinds, R.id.lv_sort, 1);
        ThirdLevelActivity parts = opened(kinds, ThirdLevelActivity.class);
        tap(parts, R.id.lv_series_list, 1);
        answer(kinds, parts);
        answer(form, kinds);
        assertEquals("Body Parts--Bumper", text(form, R.id.tv_sort_hint_content));
        place(form);
        terms(form, "120");
        type(form, R.id.et_describe, "Used, no cracks");
        photo(form);
        form.findViewById(R.id.btn_publish).performClick();
        waitFor(form::isFinishing);

        PublishSuccessActivity share = next(form, PublishSuccessActivity.class);
        share.findViewById(R.id.iv_cancel).performClick();
        assertTrue(share.isFinishing());
        JSONObject item = ((JSONArray) call(api(ProductApi.class)::getProductList, "status", 10)).getJSONObject(0);
        assertEquals("Front bumper", item.getString("title"));
        assertEquals(120, item.getDoubleValue("price"), 0);
        assertTrue(item.getString("picUrl").endsWith(".jpg"));
    }

    @Test
    public void editedItemKeepsItsPhotoAndGainsAnother() throws Exception {
        signInNewUser("13900040011");
        int id = ((JSONObject) call(api(ProductApi2.class)::publishProduct, "title", "Old lamp", "price", 10, "priceUnitID", 2,
                "stock", 5, "moq", 1, "catgLevel1", 2, "catgLevel2", 202, "catgLevel3", 2021, "areaID", "0110000",
                "logistics", 1, "deliveryMethod", 2, "description", "An old lamp", "img1", "seed/banner1.png")).getIntValue("itemID");
        PublishActivity form = started(PublishActivity.class, a -> PublishActivity.startEdit(a, id, 10, 2));
        waitFor(() -> ((GridView) form.findViewById(R.id.gridview)).getAdapter().getCount() == 1);
        assertEquals("Old lamp", text(form, R.id.et_title));
        type(form, R.id.et_title, "Old lamp, polished");
        photo(form);
        form.findViewById(R.id.btn_publish).performClick();
        waitFor(form::isFinishing);
        JSONObject saved = (JSONObject) call(api(ProductApi2.class)::updateProduct, "id", id, "type", 1);
        assertEquals("Old lamp, polished", saved.getString("title"));
        assertEquals(2, saved.getJSONArray("imgurl").size());
    }

    @Test
    public void wantedRequestIsPublishedAndShown() {
        signInNewUser("13900040021");
        PublishBuyActivity form = started(PublishBuyActivity.class, PublishBuyActivity::startPublishBuy);
        form.findViewById(R.id.tv_sort_hint_content).performClick();
        FirstLevelActivity kinds = opened(form, FirstLevelActivity.class);
        tap(kinds, R.id.lv_publish_select, 1);
        ThirdLevelActivity metals = opened(kinds, ThirdLevelActivity.class);
        tap(metals, R.id.lv_series_list, 0);
        answer(kinds, metals);
        answer(form, kinds);
        place(form);
        type(form, R.id.et_describe, "Need 2 tons of copper");
        form.findViewById(R.id.btn_publish).performClick();
        waitFor(form::isFinishing);

        PublishSuccessActivity share = next(form, PublishSuccessActivity.class);
        BuyDetailActivity.start(share, share.getIntent().getIntExtra("itemID", 0));
        BuyDetailActivity shown = next(share, BuyDetailActivity.class);
        waitFor(() -> text(shown, R.id.tv_buy_detail).equals("Need 2 tons of copper"));
        assertTrue(text(shown, R.id.tv_product_title).contains("Copper"));
    }

    @Test
    public void wholeCarIsPublished() throws Exception {
        signInNewUser("13900040031");
        PublishCarActivity form = started(PublishCarActivity.class, a -> PublishCarActivity.startWithCatgLevel(a, 1));
        type(form, R.id.et_title, "Scrapped sedan");
        form.findViewById(R.id.tv_sort_hint_content).performClick();
        ThirdLevelActivity bodies = opened(form, ThirdLevelActivity.class);
        tap(bodies, R.id.lv_series_list, 0);
        answer(form, bodies);
        form.findViewById(R.id.tv_sort_car_hint_content).performClick();
        CarBrandFirstLevelActivity cars = opened(form, CarBrandFirstLevelActivity.class);
        tap(cars, R.id.lv_brand, 1);
        tap(cars, R.id.lv_brand, 0);
        answer(form, cars);
        place(form);
        terms(form, "3000");
        type(form, R.id.et_describe, "Runs, no papers");
        photo(form);
        form.findViewById(R.id.btn_publish).performClick();
        waitFor(form::isFinishing);

        int id = next(form, PublishSuccessActivity.class).getIntent().getIntExtra("itemID", 0);
        JSONObject saved = (JSONObject) call(api(ProductApi2.class)::updateProduct, "id", id, "type", 1);
        assertEquals("Scrapped sedan", saved.getString("title"));
        assertEquals(1, saved.getIntValue("catgLevel1"));
        assertEquals("Honda", saved.getString("brandIDTitle"));
        assertEquals(1, saved.getJSONArray("imgurl").size());
    }

    @Test
    public void incompleteFormSaysWhatIsMissingAndSendsNothing() {
        signInNewUser("13900040041");
        PublishActivity form = started(PublishActivity.class, a -> PublishActivity.startPublish(a, 3));
        form.findViewById(R.id.tv_sort_hint_content).performClick();
        ThirdLevelActivity metals = opened(form, ThirdLevelActivity.class);
        tap(metals, R.id.lv_series_list, 0);
        answer(form, metals);
        place(form);
        type(form, R.id.et_count_min, "1");
        type(form, R.id.et_describe, "Clean copper wire");
        refused(form, R.string.publish_title_null);
        type(form, R.id.et_title, "Copper wire");
        refused(form, R.string.publish_price_null);
        terms(form, "80");
        refused(form, R.string.provider_img);
        assertTrue(((JSONArray) call(api(ProductApi.class)::getProductList, "status", 10)).isEmpty());
    }

    /** Publishing shows the message and leaves the form open. */
    static void refused(Activity form, int message) {
        ShadowToast.reset();
        form.findViewById(R.id.btn_publish).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
