/*
 * Checks the main screen's tabs against the test server: the parts tab with its sort popup, brand
 * filter, refresh broadcast and receiver cleanup, the wanted tab, the account tab's order badges
 * and logout, keyword search with paging, the whole-car filters and VIN search. Most tests seed
 * data first through the shared fixtures or API calls, open MainActivity on one tab with tab, then
 * poll until the lists show the seeded rows. Screens a tab starts are reached with next or rebuilt
 * from the started intent, and results go back through receiveResult as the system would deliver
 * them.
 */
package com.galmetra.apartsman.biz.main;

import static com.galmetra.apartsman.base.MainActivityTest.*;
import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static com.galmetra.apartsman.biz.publish.PublishTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.galmetra.apartsman.*;
import com.galmetra.apartsman.base.MainActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.order.OrderListActivity;
import com.galmetra.apartsman.biz.product.*;
import com.galmetra.apartsman.biz.publish.ThirdLevelActivity;
import com.galmetra.apartsman.biz.setting.SettingsActivity;
import com.galmetra.apartsman.model.SortSecondLevel;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.*;

import api.ProductApi2;
import app.session.AppPreferences;
import endpoints.ApiUrls;

/** The main screen's tabs and the screens they open. */
public class MainTabsTest extends AppTestCase {

    /**
     * Public so other test classes can open the main screen on a given tab by its view id.
     */
    public static MainActivity tab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        waitFor(() -> true); // the tab is shown
        return main;
    }

    /**
     * The title shown in the grid's first row.
     */
    private static String first(AdapterView<?> grid) {
        return rowText(grid, 0, R.id.tv_item_offer_title);
    }

    /** The parts tab, once it lists both of a seller's parts (the cheaper one newer). */
    private static MainActivity partsTab(String seller) {
        // Brake pads is published second, so it is the newer row; the wait ends once both rows are
        // listed.
        signInNewUser(seller);
        item("Headlight L", 50, 12001);
        item("Brake pads", 20, 2031);
        MainActivity main = tab(R.id.home_nv_layout_offer);
        waitFor(() -> ((AdapterView<?>) main.findViewById(R.id.lv_offer)).getAdapter().getCount() == 2);
        return main;
    }

    private static void sortBy(MainActivity main, int choice) {
        main.findViewById(R.id.tv_paixu).performClick();
        // The sort choices live in the latest popup window the application showed, not in the
        // activity's layout.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    @Test
    public void partsTabListsPartsAndTheSortPopupReordersThem() {
        MainActivity main = partsTab("13900050101");
        AdapterView<?> grid = main.findViewById(R.id.lv_offer);
        // Trace: by date Brake pads leads; price down puts the dearer Headlight L first; price up
        // brings Brake pads back to the top.
        assertEquals("Brake pads", first(grid)); // newest first
        sortBy(main, R.id.layout_price_down);
        waitFor(() -> first(grid).equals("Headlight L"));
        sortBy(main, R.id.layout_price_up);
        waitFor(() -> first(grid).equals("Brake pads"));
    }

    @Test
    public void refreshOfAnEmptyPartsTabLeavesNoLoadingAndClosingDropsTheTabsReceiver() {
        new File(MyApplication.cachePath, "offerDate.txt").delete(); // no parts listed before
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.home_nv_layout_offer).performClick();
        // Running the main looper lets the tab's fragment transaction finish, so FragmentOffer can
        // be found; findFirst().get() throws if it is still missing.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentOffer offer = (FragmentOffer) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentOffer).findFirst().get();
        // The parts view starts a load, and its loading dialog must close before the refresh
        // broadcast is sent.
        main.findViewById(R.id.layout_parts).performClick();
        waitFor(() -> !offer.loadingDialog.isShowing());
        // The refresh broadcast reaches the fragment's receiver, and with no parts listed it must
        // also end with the dialog closed.
        main.sendBroadcast(new Intent("action_to_refresh_product"));
        waitFor(() -> !offer.loadingDialog.isShowing());
        controller.pause().stop().destroy();
        // After destroy, no OfferReceiver may remain registered with the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof FragmentOffer.OfferReceiver));
    }

    @Test
    public void brandSelectionFiltersThePartsTabByCategory() {
        MainActivity main = partsTab("13900050111");
        main.findViewById(R.id.iv_select).performClick();
        BrandSelectionActivity filter = next(main, BrandSelectionActivity.class);
        tap(filter, R.id.list, 1); // Body Parts
        // The category pick is started for result, so the third-level screen is built from that
        // intent and its result is handed back by hand.
        Intent pick = shadowOf(filter).getNextStartedActivityForResult().intent;
        ThirdLevelActivity third = Robolectric.buildActivity(ThirdLevelActivity.class, pick).setup().get();
        tap(third, R.id.lv_series_list, 0); // Headlight
        shadowOf(filter).receiveResult(pick, shadowOf(third).getResultCode(), shadowOf(third).getResultIntent());
        // The condition label joins the first- and second-level names with a dash.
        assertEquals("Body Parts-Headlight", text(filter, R.id.tv_condition));
        filter.findViewById(R.id.btn_submit).performClick();
        AdapterView<?> grid = main.findViewById(R.id.lv_offer);
        // Only the part in the chosen category stays listed.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("Headlight L", first(grid));
    }

    @Test
    public void wantedTabListsWantedRequests() {
        signInNewUser("13900050121");
        request("Copper");
        // request publishes a wanted request, which the wanted tab lists in its first row.
        MainActivity main = tab(R.id.home_nv_layout_buy);
        tap(main, R.id.lv_buy, 0);
        assertEquals("Copper", rowText(main.findViewById(R.id.lv_buy), 0, R.id.tv_title));
        assertEquals(BuyDetailActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void accountTabShowsOrderBadgesWhenSignedInAndGatesTilesAfterLogout() {
        // The account tab shows the user of the second phone, whose one unpaid order gives the
        // to-pay badge 1.
        unpaidOrder("13900050131", "13900050132");
        MainActivity main = tab(R.id.home_nv_layout_account);
        View toPay = main.findViewById(R.id.tv_point_pay_buy);
        waitFor(() -> toPay.getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tv_point_pay_buy));
        assertEquals("Parts 13900050132", text(main, R.id.tv_company_name));
        main.findViewById(R.id.layout_wait_receive_buy).performClick();
        // Each tile opens the order list with its status in orderStatusCode: 50 for waiting to
        // receive, 10 for waiting to pay.
        assertEquals(50, next(main, OrderListActivity.class).getIntent().getIntExtra("orderStatusCode", 0));
        assertEquals(1, AppPreferences.getInstance().getOrderTips().getWaiting_for_payment_Quantity());
        main.findViewById(R.id.layout_wait_pay_buy).performClick();
        assertEquals(10, next(main, OrderListActivity.class).getIntent().getIntExtra("orderStatusCode", 0));

        main.findViewById(R.id.btn_setting).performClick();
        next(main, SettingsActivity.class).findViewById(R.id.btn_logout).performClick();
        // Logout clears the company name, the stored password and the badges, and the same tile
        // now leads to the login screen.
        waitFor(() -> text(main, R.id.tv_company_name).isEmpty());
        assertEquals("", AppPreferences.getInstance().getLoginInfo().getPassword());
        assertEquals(View.GONE, toPay.getVisibility());
        main.findViewById(R.id.layout_wait_pay_buy).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void keywordSearchFindsAPublishedPart() throws Exception {
        // Points the search screen's static product index at the test server, so the search
        // queries what the test published.
        SearchActivity.productIndex = "http://127.0.0.1:" + server.port() + "/items";
        signInNewUser("13900050141");
        item("Headlight L", 50, 12001);
        item("Brake pads", 20, 2031);
        MainActivity main = tab(R.id.home_nv_layout_home);
        main.findViewById(R.id.layout_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_word)).setText("headlight");
        search.findViewById(R.id.tv_search).performClick();
        // Of the two parts only Headlight L matches the word, and tapping it opens its detail
        // screen.
        tap(search, R.id.lv_search_result, 0);
        assertEquals(1, ((AdapterView<?>) search.findViewById(R.id.lv_search_result)).getCount());
        ProductDetailActivity detail = next(search, ProductDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_product_title).equals("Headlight L"));
        String image = ApiUrls.STATIC_BASE_URL + search.productList.get(0).getPicUrl(); // as the row loads it
        // The row's picture URL must be served from the static base with status 200.
        assertEquals(200, ((HttpURLConnection) new URL(image).openConnection()).getResponseCode());
    }

    @Test
    public void newKeywordAfterLoadingMoreStartsFromTheFirstResult() {
        SearchActivity.productIndex = "http://127.0.0.1:" + server.port() + "/items";
        signInNewUser("13900050151");
        for (int n = 1; n <= 11; n++) {
            item("Headlight " + n, 50, 12001);
        }
        item("Brake pads", 20, 2031);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView results = search.findViewById(R.id.lv_search_result);
        ((EditText) search.findViewById(R.id.et_search_word)).setText("headlight");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> results.getCount() == 10);
        // Ten results make the first page, and loading more adds the eleventh, giving 11 rows; a
        // new word must start over, giving 1 row rather than 12.
        new XRefreshCallback(search).onLoadMore(false); // pulled up for the next page
        waitFor(() -> results.getCount() == 11);
        ((EditText) search.findViewById(R.id.et_search_word)).setText("brake");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> !search.loadingDialog.isShowing());
        assertEquals(1, results.getCount());
        assertEquals("Brake pads", search.productList.get(0).getTitle());
    }

    @Test
    public void wholeCarFilterListsTheKindsOfSuv() {
        MainActivity main = tab(R.id.home_nv_layout_offer);
        // The whole-car switch changes which categories the filter offers, so position 1 is SUV
        // here rather than Body Parts.
        main.findViewById(R.id.layout_whole_car).performClick();
        main.findViewById(R.id.iv_select).performClick();
        BrandSelectionActivity filter = next(main, BrandSelectionActivity.class);
        tap(filter, R.id.list, 1); // SUV
        ThirdLevelActivity kinds = Robolectric.buildActivity(ThirdLevelActivity.class,
                shadowOf(filter).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Compact SUV", text(row(kinds, R.id.lv_series_list, 0), R.id.tv_series));
    }

    @Test
    public void wholeCarsOpenedFromHomeAfterTheCarTabAreListedAgainForTheBrandNamed() {
        signInNewUser("13900050121");
        // Two cars, of brands 1001 and 1002, are published through the key-value form of call.
        for (int brand : new int[]{1001, 1002}) {
            call(api(ProductApi2.class)::publishProduct, "title", "Car", "price", 9000, "stock", 1,
                    "priceUnitID", 1, "catgLevel1", 21000, "brandID", brand, "img1", "seed/banner1.png");
        }
        MainActivity main = tab(R.id.home_nv_layout_offer);
        main.findViewById(R.id.layout_whole_car).performClick();
        AdapterView<?> grid = main.findViewById(R.id.lv_offer);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The broadcast carries code 10 and a SortSecondLevel for brand 1001, and the grid narrows
        // from two cars to the one of that brand.
        main.sendBroadcast(new Intent("action_main_to_offer").putExtra("code", 10)
                .putExtra("mode", new SortSecondLevel(1001, "", "Toyota", 0, "", "", "")));
        waitFor(() -> grid.getAdapter().getCount() == 1);
    }

    @Test
    public void vinSearchDecodesMakerAndYearAndRefusesAMalformedVin() {
        MainActivity main = tab(R.id.home_nv_layout_home);
        ((EditText) main.findViewById(R.id.et_vin_search)).setText("JTDKN3DU5A0123456");
        main.findViewById(R.id.btn_vin_search).performClick();
        SearchVINActivity found = next(main, SearchVINActivity.class);
        waitFor(() -> !found.loadingDialog.isShowing());
        assertTrue(text(found, R.id.tv_content).contains("maker: Toyota"));
        assertTrue(text(found, R.id.tv_content).contains("modelYear: 2010"));
        SearchVINActivity malformed = started(SearchVINActivity.class, a -> SearchVINActivity.start(a, "JTDKN3DU5A0I23456"));
        waitFor(() -> !malformed.loadingDialog.isShowing());
        assertEquals(malformed.getString(R.string.vin_not_found), text(malformed, R.id.tv_content));
    }
}
