/*
 * Builds MainActivity under Robolectric against the replacement server, drives its tabs, dialogs
 * and services by hand, and checks what reaches the screen. Static helpers publish parts and
 * requests, set up an unpaid order and read started services, next screens and row texts. They act
 * as whoever AppTestCase's sign-in helpers left signed in, and several take entries off
 * Robolectric's queues of started intents, so each call sees a later entry.
 */
package com.galmetra.apartsman.base;

import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static com.galmetra.apartsman.biz.publish.PublishTest.refused;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.galmetra.apartsman.*;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.publish.PublishBuyActivity;
import com.galmetra.apartsman.biz.service.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import api.*;
import app.session.AppPreferences;
import endpoints.ApiUrls;

/**
 * The start: Android's Application and launcher activity against the replacement server. It also
 * prints the first screen's texts and draws it to target/main-screen.png (README, "Starting the app").
 * Then the main screen's jobs, with the test data the tab tests share.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppTestCase {

    /**
     * Walks the view tree depth first, adding each visible nonempty TextView's text (buttons and
     * edit fields included, being TextViews); a view that is not VISIBLE ends the walk for its
     * whole subtree, so texts under a hidden parent are left out.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void startsOnTheHomeTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition holds at once, so this only idles the main looper a single time, letting
        // start-up work posted there run.
        waitFor(() -> true);
        assertTrue(MyApplication.getInstance() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_view).getVisibility());

        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand at exactly 480 by 800 to match the bitmap, so the draw has
        // a size to work with.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen: " + texts);
    }

    /** A part on offer by the signed-in user, in category catg; answers its id. */
    public static int item(String title, int price, int catg) {
        // Fields go to the publish call as alternating names and values; stock, unit and
        // first-level category stay fixed and only catg varies.
        return ((JSONObject) call(api(ProductApi2.class)::publishProduct, "title", title, "price", price, "stock", 5,
                "priceUnitID", 1, "catgLevel1", 2, "catgLevel2", catg, "img1", "seed/banner1.png")).getIntValue("itemID");
    }

    public static void request(String title) {
        // Publishes a buy request under the signed-in user, with a fixed category and area;
        // nothing is returned.
        call(api(ProductApi2.class)::publishOffer, "title", title, "catgLevel1", 3, "catgLevel2", 301, "areaName", "Beijing");
    }

    /** The buyer, left signed in, has ordered (not paid) a part the seller offers; answers the order's id. */
    public static int unpaidOrder(String seller, String buyer) {
        // Order matters: the seller signs in and publishes first, then the buyer's sign-in takes
        // over the session, so the address, cart and order below are the buyer's.
        int sellerId = signInNewUser(seller);
        int itemId = item("Brake pads", 10, 2031);
        signInNewUser(buyer);
        call(api(AddressApi.class)::getDefaultAddress, "contactName", "Bob", "Phone", "555", "addressDetails", "1 Main St");
        call(api(OrderApi.class)::cancelOrder, "itemID", itemId, "quantity", 2); // ShoppingCart/Insert
        // Reads back the address just saved to get its id for the order.
        int addressId = ((JSONObject) call(api(ProductApi.class)::getShippingAddress)).getIntValue("addressID");
        // The detail line repeats the item and the quantity 2 put in the cart, and merchantID is
        // the seller's user id.
        return ((JSONObject) call(api(OrderApi.class)::submitOrder, "merchantID", sellerId, "addressID", addressId,
                "freightModel", 2, "detailsLists", List.of(Map.of("itemID", itemId, "quantity", 2)))).getIntValue("orderID");
    }

    /** The next service of this type the app started (Robolectric runs none by itself). */
    public static Intent started(Class<? extends Service> type) {
        Intent intent;
        // Each poll takes one started intent off Robolectric's queue, so intents of other services
        // ahead of the wanted one are dropped; the wanted service must have been started, since an
        // empty queue gives null.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    public static String nextScreen(Activity from) {
        // Also takes the intent off the queue, so two calls report two successive screens.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The text of row n's view id, as the list draws it. */
    public static String rowText(AdapterView<?> list, int n, int id) {
        // Builds row n afresh from the adapter, with no view to reuse.
        return text(list.getAdapter().getView(n, null, list), id);
    }

    private static String said(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsPartsBannersAndWantedRequestsOnceTheCacheServiceRan() {
        signInNewUser("13900050001");
        item("Headlight L", 50, 12001);
        request("Copper");
        request("Aluminium"); // the ticker turns with two or more
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the CacheService the activity started; its work fills the home lists the wait below
        // watches.
        Robolectric.buildService(CacheService.class, started(CacheService.class)).create().startCommand(0, 1);
        AdapterView<?> today = main.findViewById(R.id.gv_main_mid);
        RecyclerView recommended = main.findViewById(R.id.lv_main_recommend_product);
        // Waits for four things at once: one part in the grid and in the recommended list, some
        // banner pages, and a request in the ticker.
        waitFor(() -> today.getCount() == 1 && recommended.getAdapter().getItemCount() == 1
                && ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter().getCount() > 0
                && text(main, R.id.tv_buy_title01).length() > 0);
        assertEquals("Headlight L", rowText(today, 0, R.id.tv_item_offer_title));
        // Either request may be the one the ticker shows at that moment.
        assertTrue(List.of("Copper", "Aluminium").contains(text(main, R.id.tv_buy_title01)));
    }

    @Test
    public void homeLoadsThePageTheServerNamesOverHttpOrHttps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildService(CacheService.class, started(CacheService.class)).create().startCommand(0, 1);
        WebView home = main.findViewById(R.id.web_view);
        // First the web view loads the API base plus /wechatshare/home; after saveHomeWebUrl, a
        // newly built activity loads the saved https address unchanged.
        waitFor(() -> shadowOf(home).getLastLoadedUrl().equals(ApiUrls.API_BASE_URL + "/wechatshare/home"));
        AppPreferences.getInstance().saveHomeWebUrl("https://127.0.0.1/home");
        WebView secure = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.web_view);
        assertEquals("https://127.0.0.1/home", shadowOf(secure).getLastLoadedUrl());
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpgrade() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the installed version code to 0 so the version the server reports counts as newer
        // and the upgrade dialog opens.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("First release.", said(upgrade, R.id.tv_progress));
        upgrade.findViewById(R.id.btn_ok_upgrade).performClick();
        assertFalse(upgrade.isShowing());
        // Clicking OK closes the dialog and starts ApkLoadService with the file name; the service
        // runs only when built by hand below.
        Intent download = started(ApkLoadService.class);
        assertEquals(app.getPackageName() + ".apk", download.getStringExtra("name"));
        Robolectric.buildService(ApkLoadService.class, download).create().startCommand(0, 1);
        File saved = new File(MyApplication.downloadDir, download.getStringExtra("name"));
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/seed/upgrade.apk"));
        // Waits until the saved file reaches the served length, then compares every byte with the
        // seeded apk.
        waitFor(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        // A second start, with start id 2 and a URL the server lacks, must end with the service
        // stopping itself.
        ApkLoadService failed = Robolectric.buildService(ApkLoadService.class,
                download.putExtra("url", ApiUrls.API_BASE_URL + "/static/missing.apk")).create().startCommand(0, 2).get();
        waitFor(() -> shadowOf(failed).isStoppedBySelf()); // the failure is posted, the service ends
    }

    @Test
    public void publishingAsksForLoginVinSearchForAVinAndBackOnHomeBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the VIN search with nothing typed is expected to be refused with this prompt.
        refused(main.findViewById(R.id.btn_vin_search), R.string.alter_in_put_search_words);
        main.findViewById(R.id.home_nv_layout_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_parts).performClick();
        // While signed out, choosing parts in the publish dialog opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        signInNewUser("13900050011");
        main.findViewById(R.id.home_nv_layout_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recycle).performClick();
        assertEquals(PublishBuyActivity.class.getName(), nextScreen(main));

        main.findViewById(R.id.home_nv_layout_buy).performClick();
        main.onBackPressed(); // another tab: back goes home
        assertTrue(main.findViewById(R.id.home_nv_layout_home).isSelected());
        main.onBackPressed();
        // Back on the home tab opens the exit dialog; cancel keeps the activity, and a second back
        // followed by OK finishes it.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.alter_exit), said(exit, R.id.tv_warning));
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(main.isFinishing());
    }
}
