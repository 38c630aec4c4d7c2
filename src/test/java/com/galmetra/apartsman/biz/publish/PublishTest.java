/*
 * Tests publishing of parts, wanted requests and whole cars, and also supplies the screen helpers
 * that ProductTest imports. A tap that starts a picker for a result is followed by opened, which
 * builds the picker from that intent. tap then picks rows in it, and answer hands its result code
 * and intent back through receiveResult; pickers two deep are answered inner first. The place,
 * price, camera and gallery steps answer the intents the form sends instead of running the system
 * apps. Tests check the saved listing by reading it back through the API, or show that a refused
 * form sent nothing.
 */
package com.galmetra.apartsman.biz.publish;

import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.*;
import com.galmetra.apartsman.*;
import com.galmetra.apartsman.base.*;
import com.galmetra.apartsman.biz.main.MainTabsTest;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.utils.choseimage.*;
import com.galmetra.apartsman.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.function.Consumer;

import api.*;

public class PublishTest extends AppTestCase {

    /** The screen its real starter opens from another screen. */
    public static <T extends Activity> T started(Class<T> type, Consumer<Activity> starter) {
        // A blank activity serves as caller so that the start it makes is recorded and next can
        // build the screen from that intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        return next(caller, type);
    }

    /** The picker the last tap opened for a result. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Reading the next start for a result uses it up, so each tap that opens a picker needs
        // exactly one opened or equivalent read.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Row n of the list, once the list has it. */
    public static View row(Activity screen, int list, int n) {
        AbsListView rows = screen.findViewById(list);
        // The adapter fills asynchronously; populateItems then lays the rows out so that
        // getChildAt(n) is not null.
        waitFor(() -> rows.getAdapter().getCount() > n);
        shadowOf(rows).populateItems();
        return rows.getChildAt(n);
    }

    public static void tap(Activity screen, int list, int n) {
        View row = row(screen, list, n);
        ((AbsListView) row.getParent()).performItemClick(row, n, n);
    }

    /** Taps rows in the picker the last tap opened; hands its answer to from. */
    static void pick(Activity from, Class<? extends Activity> type, int list, int... rows) {
        Activity picker = opened(from, type);
        for (int n : rows) {
            tap(picker, list, n);
        }
        // answer runs after the taps, and it asserts that the picker finished, so a pick that did
        // not close the picker fails here.
        answer(from, picker);
    }

    /** Hands the picker's answer to the screen that opened it. */
    static void answer(Activity from, Activity picker) {
        assertTrue(picker.isFinishing());
        // The picker's own intent is passed back so the result matches the request that opened it.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The tap shows the message and nothing else. */
    public static void refused(View button, int message) {
        ShadowToast.reset();
        // The dialog shown before the tap is kept so that assertSame proves the tap opened no new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(message), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the place; answers as the place picker does for Beijing. */
    static void place(Activity form) {
        form.findViewById(R.id.tv_address).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        CountryMode china = new CountryMode(), beijing = new CountryMode();
        china.setCountryId(69);
        beijing.setCountryCode(110000);
        beijing.setCountrycn("北京");
        // The form gets result code 109 with a country id of 69 and the chosen country and city in
        // the extras.
        shadowOf(form).receiveResult(picker, 109, new Intent().putExtra("countryID", 69)
                .putExtra("country", china).putExtra("city", beijing));
    }

    /** Price (once the currencies are in), 10 in stock, at least 2, free delivery. */
    static void terms(PublishActivity form, String price) {
        // The price dialog needs the currency rates, so nothing is tapped until moneyRates has
        // loaded.
        waitFor(() -> form.moneyRates != null);
        form.findViewById(R.id.et_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        dialog.findViewById(R.id.btn_ok).performClick();
        type(form, R.id.et_count, "10");
        type(form, R.id.et_count_min, "2");
        form.findViewById(R.id.tv_pay_type).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((SwitchButton) pay.findViewById(R.id.freight_switch)).setChecked(false);
        pay.findViewById(R.id.btn_freight_type_no_pay).performClick();
        pay.findViewById(R.id.btn_ok).performClick();
    }

    /** Picks a picture in the phone's gallery: its folder, then the picture. */
    static void galleryPhoto(PublishActivity form) throws IOException {
        File picture = File.createTempFile("gallery", ".png");
        write(picture);
        // The cursor has one DATA column holding the written file's path, so every MediaStore
        // query made while this provider is registered answers that one picture.
        MatrixCursor media = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        media.addRow(new Object[]{picture.getPath()});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return media; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        form.findViewById(R.id.layout_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_img).performClick();
        // The folder list and the picture grid are each started for a result.
        ImgFileListActivity folders = opened(form, ImgFileListActivity.class);
        tap(folders, R.id.listView1, 0);
        ImgsActivity pictures = opened(folders, ImgsActivity.class);
        tap(pictures, R.id.gridView1, 0);
        pictures.findViewById(R.id.button3).performClick();
        // The answers go inner first: the grid to the folder list, then the folder list to the
        // form.
        answer(folders, pictures);
        answer(form, folders);
    }

    static void write(File picture) throws IOException {
        try (OutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 30 PNG is written so that whatever the screen decodes from the file
            // succeeds.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Publishes; answers the share screen it opens for the new listing. */
    static PublishSuccessActivity publish(Activity form) {
        form.findViewById(R.id.btn_publish).performClick();
        // Publishing finishes the form and starts the success screen, which is returned so tests
        // can read the extras it got.
        waitFor(form::isFinishing);
        return next(form, PublishSuccessActivity.class);
    }

    /** Takes a photo with the camera. */
    static void photo(PublishActivity form) throws IOException {
        form.findViewById(R.id.layout_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The camera intent names its output Uri; writing a PNG there and answering RESULT_OK with
        // no data acts as the camera saving to that path.
        write(new File(((Uri) camera.getParcelableExtra("output")).getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void partWithPhotoIsPublishedSharedAndListedUnderItsHomeTile() throws Exception {
        signInNewUser("13900040001");
        PublishActivity form = started(PublishActivity.class, a -> PublishActivity.startPublish(a, 2));
        type(form, R.id.et_title, "Front bumper");
        form.findViewById(R.id.tv_sort_hint_content).performClick();
        SecondLevelActivity kinds = opened(form, SecondLevelActivity.class);
        // Row 1 of the second level, then row 1 of the third, give the label "Body Parts--Bumper"
        // asserted below.
        tap(kinds, R.id.lv_sort, 1);
        pick(kinds, ThirdLevelActivity.class, R.id.lv_series_list, 1);
        answer(form, kinds);
        assertEquals("Body Parts--Bumper", text(form, R.id.tv_sort_hint_content));
        place(form);
        terms(form, "120");
        type(form, R.id.et_describe, "Used, no cracks");
        photo(form);
        assertEquals("Front bumper", publish(form).getIntent().getStringExtra("title"));
        JSONObject item = ((JSONArray) call(api(ProductApi.class)::getProductList, "status", 10)).getJSONObject(0);
        assertEquals("Front bumper", item.getString("title"));
        assertEquals(120, item.getDoubleValue("price"), 0);
        assertTrue(item.getString("picUrl").endsWith(".jpg"));
        MainActivity main = MainTabsTest.tab(R.id.home_nv_layout_home);
        tap(main, R.id.gv_sort, 5); // the Bumper tile
        // The offer list is created or filled after the tile tap, so the wait covers both its
        // existence and its single row.
        waitFor(() -> main.findViewById(R.id.lv_offer) != null && ((AdapterView<?>) main.findViewById(R.id.lv_offer)).getCount() == 1);
        assertEquals("Front bumper", MainActivityTest.rowText(main.findViewById(R.id.lv_offer), 0, R.id.tv_item_offer_title));
    }

    @Test
    public void editedItemKeepsItsPhotoAndGainsAnother() throws Exception {
        signInNewUser("13900040011");
        int id = ((JSONObject) call(api(ProductApi2.class)::publishProduct, "title", "Old lamp", "price", 10, "stock", 5, "moq", 1,
                "catgLevel1", 2, "catgLevel3", 12001, "areaID", "0110000", "description", "An old lamp", "img1", "seed/banner1.png"))
                .getIntValue("itemID");
        // startEdit loads the saved item; one picture in the grid shows its old photo arrived
        // before the gallery adds a second.
        PublishActivity form = started(PublishActivity.class, a -> PublishActivity.startEdit(a, id, 10, 2));
        GridView pictures = form.findViewById(R.id.gridview);
        waitFor(() -> pictures.getCount() == 1);
        assertEquals("Old lamp", text(form, R.id.et_title));
        type(form, R.id.et_title, "Old lamp, polished");
        galleryPhoto(form);
        waitFor(() -> pictures.getCount() == 2);
        form.findViewById(R.id.btn_publish).performClick();
        waitFor(form::isFinishing);
        // Called with the id and type 1, updateProduct answers the stored listing, which the test
        // reads back.
        JSONObject saved = (JSONObject) call(api(ProductApi2.class)::updateProduct, "id", id, "type", 1);
        assertEquals("Old lamp, polished", saved.getString("title"));
        assertEquals(2, saved.getJSONArray("imgurl").size());
    }

    @Test
    public void wantedRequestIsPublished() {
        signInNewUser("13900040021");
        PublishBuyActivity form = started(PublishBuyActivity.class, PublishBuyActivity::startPublishBuy);
        form.findViewById(R.id.tv_sort_hint_content).performClick();
        FirstLevelActivity kinds = opened(form, FirstLevelActivity.class);
        // Row 1 at the first level, then row 0 at the third, give the category Copper checked
        // below.
        tap(kinds, R.id.lv_publish_select, 1);
        pick(kinds, ThirdLevelActivity.class, R.id.lv_series_list, 0);
        answer(form, kinds);
        place(form);
        type(form, R.id.et_describe, "Need 2 tons of copper");
        // The success screen carries the new request's id as itemID; 0 would mean it was missing.
        int id = publish(form).getIntent().getIntExtra("itemID", 0);
        JSONObject saved = (JSONObject) call(api(ProductApi2.class)::updateProduct, "id", id, "type", 2);
        assertEquals("Need 2 tons of copper", saved.getString("description"));
        assertEquals("Copper", saved.getString("catgLevel2Title"));
    }

    @Test
    public void listingWithoutAPictureIsShared() {
        // The share screen starts with a null picture; the test waits for shareImage and checks
        // that sharing still finishes the screen.
        PublishSuccessActivity share = started(PublishSuccessActivity.class, a -> PublishSuccessActivity.start(a, 2, 7, null, "Copper", "2 tons"));
        waitFor(() -> share.shareImage != null);
        share.findViewById(R.id.iv_wei_xin).performClick();
        waitFor(share::isFinishing);
    }

    @Test
    public void wholeCarIsPublished() throws Exception {
        signInNewUser("13900040031");
        PublishCarActivity form = started(PublishCarActivity.class, a -> PublishCarActivity.startWithCatgLevel(a, 1));
        type(form, R.id.et_title, "Scrapped sedan");
        form.findViewById(R.id.tv_sort_hint_content).performClick();
        pick(form, ThirdLevelActivity.class, R.id.lv_series_list, 0);
        form.findViewById(R.id.tv_sort_car_hint_content).performClick();
        // Both taps, row 1 then row 0, fall in the same brand picker before its single answer; the
        // saved brand reads Honda.
        pick(form, CarBrandFirstLevelActivity.class, R.id.lv_brand, 1, 0);
        place(form);
        terms(form, "3000");
        type(form, R.id.et_describe, "Runs, no papers");
        photo(form);
        // Its id comes from the success screen's itemID extra, as for wanted requests.
        int id = publish(form).getIntent().getIntExtra("itemID", 0);
        JSONObject saved = (JSONObject) call(api(ProductApi2.class)::updateProduct, "id", id, "type", 1);
        assertEquals("Scrapped sedan", saved.getString("title"));
        assertEquals("Honda", saved.getString("brandIDTitle"));
        assertEquals(1, saved.getJSONArray("imgurl").size());
    }

    @Test
    public void incompleteFormSaysWhatIsMissingAndSendsNothing() {
        signInNewUser("13900040041");
        PublishActivity form = started(PublishActivity.class, a -> PublishActivity.startPublish(a, 3));
        form.findViewById(R.id.tv_sort_hint_content).performClick();
        pick(form, ThirdLevelActivity.class, R.id.lv_series_list, 0);
        place(form);
        type(form, R.id.et_count_min, "1");
        type(form, R.id.et_describe, "Clean copper wire");
        View publish = form.findViewById(R.id.btn_publish);
        // Each refusal names the first missing field; filling the title, then the price, moves the
        // message on to the next one.
        refused(publish, R.string.publish_title_null);
        type(form, R.id.et_title, "Copper wire");
        refused(publish, R.string.publish_price_null);
        terms(form, "80");
        refused(publish, R.string.provider_img);
        // After three refused taps no listing exists under status 10.
        assertTrue(((JSONArray) call(api(ProductApi.class)::getProductList, "status", 10)).isEmpty());
    }
}
