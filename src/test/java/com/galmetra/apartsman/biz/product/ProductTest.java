/*
 * Tests the product and wanted-request screens: buying, favouriting, commenting, quoting, and the
 * refusals on one's own listings. item and request publish by API as whoever is signed in, so
 * tests switch users with signInNewUser and signIn before each party acts. itemPage and
 * requestPage open a detail page through its real static start method and wait until its title or
 * description shows. Results are checked both on screen and by reading server lists back through
 * call. The screen helpers started, next, row, tap and refused come from OrderFixtures and
 * PublishTest.
 */
package com.galmetra.apartsman.biz.product;

import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static com.galmetra.apartsman.biz.publish.PublishTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.*;
import com.galmetra.apartsman.*;
import com.galmetra.apartsman.biz.account.ProviderDetailActivity;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import api.*;

public class ProductTest extends AppTestCase {

    /** A new seller, left signed in, with a headlight at USD 50 on offer. */
    private static int item(String seller) {
        // The seller signs in before publishing, so the listing is theirs, and stays signed in;
        // the own-listing test relies on that.
        signInNewUser(seller);
        return ((JSONObject) call(api(ProductApi2.class)::publishProduct, "title", "Headlight L", "price", 50, "stock", 5,
                "moq", 1, "catgLevel1", 2, "offerType", 1, "img1", "seed/banner1.png")).getIntValue("itemID");
    }

    private static ProductDetailActivity itemPage(int itemId) {
        // started runs the page's own start method from a blank caller and builds whatever it
        // launched; the wait is on the loaded title.
        ProductDetailActivity page = started(ProductDetailActivity.class, a -> ProductDetailActivity.start(a, itemId));
        waitFor(() -> text(page, R.id.tv_product_title).equals("Headlight L"));
        return page;
    }

    /** A wanted request for copper by the signed-in user. */
    private static int request() {
        // The request belongs to whoever is signed in; its id comes back as procureMentID.
        return ((JSONObject) call(api(ProductApi2.class)::publishOffer, "title", "Copper", "catgLevel1", 3, "catgLevel2", 301,
                "description", "Need 2 tons of copper", "areaID", "0110000", "areaName", "Beijing")).getIntValue("procureMentID");
    }

    private static BuyDetailActivity requestPage(int requestId) {
        BuyDetailActivity page = started(BuyDetailActivity.class, a -> BuyDetailActivity.start(a, requestId));
        waitFor(() -> text(page, R.id.tv_buy_detail).equals("Need 2 tons of copper"));
        return page;
    }

    @Test
    public void buyerCommentsFavouritesAndAddsToCart() {
        int itemId = item("13900040101");
        signInNewUser("13900040102");
        // The second user is signed in now, so the page is seen by a buyer and not the owner.
        ProductDetailActivity page = itemPage(itemId);

        page.findViewById(R.id.layout_to_review_normal).performClick();
        ((EditText) page.findViewById(R.id.et_review)).setText("Is it original?");
        page.findViewById(R.id.btn_send_review).performClick();
        // The count label is the review_number string formatted with "1", so one comment has been
        // saved.
        waitFor(() -> text(page, R.id.tv_review_count).equals(page.getString(R.string.review_number, "1")));

        page.findViewById(R.id.layout_inStory).performClick();
        waitFor(((CheckBox) page.findViewById(R.id.chb_in_story))::isChecked);
        // Favourites of type 1 then hold exactly this item.
        assertEquals(1, ((JSONArray) call(api(ProductApi.class)::getInStoreProducts, "type", 1)).size());

        page.findViewById(R.id.layout_immediate_pay).performClick();
        // Immediate pay opens a dialog; adding to the cart from it raises the page's cart badge to
        // 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_shopping_cart).performClick();
        waitFor(() -> text(page, R.id.tv_shopping_cart_count).equals("1"));
        JSONArray cart = (JSONArray) call(api(OrderApi.class)::getShoppingCart);
        // The cart comes back grouped by seller, each group holding its lines under cartlist.
        assertEquals("Headlight L", cart.getJSONObject(0).getJSONArray("cartlist").getJSONObject(0).getString("title"));
    }

    @Test
    public void quoteOnAWantedRequestIsWantedByTheBuyerThenWithdrawn() {
        signInNewUser("13900040111");
        int requestId = request();
        signInNewUser("13900040112");
        BuyDetailActivity page = requestPage(requestId);
        // Tapping the requester opens their profile with the buying tab, layout_buy, selected.
        page.findViewById(R.id.layout_provider).performClick();
        ProviderDetailActivity provider = next(page, ProviderDetailActivity.class);
        assertTrue(provider.findViewById(R.id.layout_buy).isSelected());
        GridView requests = (GridView) provider.findViewById(R.id.gridView);
        // The wait is on position 1, the first row holding a title, because it fills after an
        // asynchronous load.
        waitFor(() -> requests.getAdapter().getView(1, null, requests).findViewById(R.id.tv_title) != null); // not the empty row
        assertEquals("Copper", text(requests.getAdapter().getView(1, null, requests), R.id.tv_title));
        page.findViewById(R.id.layout_offer_price).performClick();
        Dialog quote = ShadowDialog.getLatestDialog();
        ((EditText) quote.findViewById(R.id.et_price)).setText("0");
        // A price of 0 is refused by toast, and no new dialog opens.
        refused(quote.findViewById(R.id.btn_send), R.string.alter_price_must_bigger_then_0);
        ((EditText) quote.findViewById(R.id.et_price)).setText("300");
        quote.findViewById(R.id.btn_send).performClick();
        // A valid quote opens the chat with the requester, so the wait is for any next started
        // activity.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null); // the chat with the buyer

        signIn("13900040111", "secret1");
        SingleOfferPriceListActivity received = started(SingleOfferPriceListActivity.class,
                a -> SingleOfferPriceListActivity.start(a, requestId, "Beijing", "Copper"));
        // The requester, signed back in, taps the first quote received on the request; its detail
        // shows the quoted 300.
        tap(received, R.id.my_offer_price_listview, 0);
        OfferPriceDetailActivity detail = next(received, OfferPriceDetailActivity.class);
        waitFor(() -> text(detail, R.id.et_count).equals("300"));
        detail.findViewById(R.id.btn_wanted).performClick();
        // Marking the quote wanted ends in a dialog with btn_ok; its appearance is the sign the
        // call returned.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);

        signIn("13900040112", "secret1");
        MyOfferPriceActivity mine = started(MyOfferPriceActivity.class, MyOfferPriceActivity::start);
        View row = row(mine, R.id.my_offer_price_listview, 0);
        // The quoter's own list flags the quote as wanted with iv_wanted_icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_wanted_icon).getVisibility());
        row.findViewById(R.id.chb).performClick();
        // With the row ticked, the title bar's right button removes it; the empty view appears and
        // the server list is empty.
        mine.findViewById(R.id.title_bar_right).performClick();
        waitFor(() -> mine.findViewById(R.id.layout_null).getVisibility() == View.VISIBLE);
        assertTrue(((JSONArray) call(api(ProductApi2.class)::getMyQuoteList)).isEmpty());
    }

    @Test
    public void quoteDetailOpenedFromMyQuotesReopensThemOnlyWhenClosed() {
        Application app = RuntimeEnvironment.getApplication();
        // Opening the quote detail with TYPE_MY_OFFER records where it came from; id 1 is enough,
        // since only the start and close are checked.
        OfferPriceDetailActivity.startFromSource(app, 1, OfferPriceDetailActivity.TYPE_MY_OFFER);
        ActivityController<OfferPriceDetailActivity> detail = Robolectric.buildActivity(OfferPriceDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        detail.recreate(); // rotated
        // A rotation recreates the screen without starting anything.
        assertNull(shadowOf(app).getNextStartedActivity());
        detail.get().finish();
        detail.pause().stop().destroy();
        // Closing it for good starts MyOfferPriceActivity.
        assertEquals(MyOfferPriceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownListingsCannotBeFavouritedBoughtOrQuoted() {
        // item leaves the seller signed in, so this page, and the request published below, are
        // their own.
        ProductDetailActivity page = itemPage(item("13900040121"));
        refused(page.findViewById(R.id.layout_inStory), R.string.can_not_favorite_your_own);
        refused(page.findViewById(R.id.layout_immediate_pay), R.string.alter_can_not_buy_self);
        refused(page.findViewById(R.id.layout_offer_price), R.string.can_not_offer_price_to_your_own);
        refused(requestPage(request()).findViewById(R.id.layout_offer_price), R.string.can_not_offer_price_to_your_own);
        // The refused taps saved nothing: favourites of type 0 and the cart are both empty.
        assertTrue(((JSONArray) call(api(ProductApi.class)::getInStoreProducts, "type", 0)).isEmpty());
        assertTrue(((JSONArray) call(api(OrderApi.class)::getShoppingCart)).isEmpty());
    }
}
