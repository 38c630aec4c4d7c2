/*
 * Drives the order screens end to end under Robolectric, with a seller and a buyer made by the
 * Deal fixture through API calls. Each test opens real activities, taps their views, waits on
 * asynchronous loads with waitFor, then checks the shown text or reads server state back through
 * call. The screens and the fixture share the signed-in user, so each stage signs in the acting
 * party before it opens that party's screen. Deal.step moves an order on by API when a test only
 * needs a later state. The helpers open a user's order list, or the top order's detail, and wait
 * until the data has loaded.
 */
package com.galmetra.apartsman.biz.order;

import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.*;
import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.*;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

import api.*;

public class OrderFlowTest extends AppTestCase {

    /** The signed-in user's orders (loginType 1 buying, 2 selling), once the first row shows. */
    private static OrderListActivity orderList(int status, int loginType) {
        // The status and loginType go in as the intent extras orderStatusCode and loginType; the
        // tests pass status 0 and 10.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent()
                .putExtra("orderStatusCode", status).putExtra("loginType", loginType)).setup().get();
        // Rows arrive after an asynchronous load, so this waits for a laid-out child; callers then
        // read firstRow without waiting again.
        waitFor(() -> firstRow(list) != null);
        return list;
    }

    private static View firstRow(OrderListActivity list) {
        // Before the adapter has data this child is null, which is what the waits above test for.
        return ((ListView) list.findViewById(R.id.list)).getChildAt(0);
    }

    /** The newest order, opened from the list, once its status tab shows. */
    private static OrderDetailActivity openOrder(int loginType) {
        OrderListActivity list = orderList(0, loginType);
        // Clicking position 0 must start OrderDetailActivity; next checks the started class and
        // builds the screen from that intent.
        shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(0);
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        // layout_bottom turns visible only once the detail has loaded, so the button labels the
        // tests assert are read after this wait.
        waitFor(() -> detail.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void cartItemsBecomeAnOrderAwaitingPayment() {
        // Deal leaves the buyer signed in with 2 of one seller's item in the cart, so the cart
        // shows one seller group in lv_out with one line in lv_in.
        new Deal("13900031001", "13900031002");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView companies = cart.findViewById(R.id.lv_out);
        waitFor(() -> companies.getChildCount() == 1);
        ListView items = companies.getChildAt(0).findViewById(R.id.lv_in);
        waitFor(() -> items.getChildCount() == 1);
        // Ticking the line's box is what enables the group's buy button; the enable is waited for
        // because it may come after a refresh.
        items.getChildAt(0).findViewById(R.id.chb_product).performClick();
        View buy = companies.getChildAt(0).findViewById(R.id.chb_to_buy);
        waitFor(buy::isEnabled);
        buy.performClick();

        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        // "Bob" is the contact name on the default address Deal made; "20" is 2 units at USD 10
        // with free delivery.
        waitFor(() -> text(confirm, R.id.tv_name02).equals("Bob") && text(confirm, R.id.tv_total).contains("20"));
        confirm.findViewById(R.id.btn_submit).performClick();
        // Submitting finishes the confirm screen and starts the order list, which shows the new
        // order at the top.
        waitFor(confirm::isFinishing);
        OrderListActivity list = next(confirm, OrderListActivity.class);
        waitFor(() -> firstRow(list) != null);
        assertEquals("Awaiting payment", text(firstRow(list), R.id.tv_order_status));
    }

    @Test
    public void paymentProofThenShipmentThenReceipt() throws Exception {
        // order() leaves the buyer signed in with one order, which is found under status 10 of the
        // buying list.
        Deal deal = new Deal("13900031011", "13900031012").order();
        OrderListActivity list = orderList(10, 1);
        firstRow(list).findViewById(R.id.btn_payment).performClick();
        SendProofPayActivity pay = next(list, SendProofPayActivity.class);
        // Deal stored the bank account as "6222" plus the seller's phone, so "6222" +
        // "13900031011" gives "622213900031011", the seller's own details on the buyer's payment
        // screen.
        waitFor(() -> text(pay, R.id.tv_bank_number).equals("622213900031011"));
        pay.findViewById(R.id.get_photo).performClick();
        // The camera choice is only checked by its intent action; the dialog is then opened again
        // to take the gallery path, which the test answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(pay).getNextStartedActivityForResult().intent.getAction());
        pay.findViewById(R.id.get_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_img).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("proof", ".png");
        // The picked file comes back as RESULT_OK with a file Uri, and the screen shows
        // progressDialog while it handles it, so typing waits until the dialog closes.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> !pay.progressDialog.isShowing());
        ((EditText) pay.findViewById(R.id.et_text)).setText("Paid by transfer");
        pay.findViewById(R.id.layout_submit).performClick();
        waitFor(pay::isFinishing);

        // The detail must open as the seller with loginType 2; "Ship goods" on the button shows
        // that the proof moved the order to the shipping step.
        signIn(deal.seller, "secret1");
        OrderDetailActivity sellerView = openOrder(2);
        assertEquals("Ship goods", text(sellerView, R.id.tv_btn_text));
        // The same layout_send_goods_now button ships for the seller here and confirms receipt for
        // the buyer below, so the party and status choose its action.
        sellerView.findViewById(R.id.layout_send_goods_now).performClick();
        waitFor(sellerView::isFinishing);

        signIn(deal.buyer, "secret1");
        OrderDetailActivity buyerView = openOrder(1);
        assertEquals("Confirm receipt", text(buyerView, R.id.tv_btn_text));
        buyerView.findViewById(R.id.layout_send_goods_now).performClick();
        waitFor(buyerView::isFinishing);
        // A fresh list for the buyer, all statuses, must show the order as Completed after
        // receipt.
        assertEquals("Completed", text(firstRow(orderList(0, 1)), R.id.tv_order_status));
    }

    @Test
    public void buyerReviewsAReceivedOrder() {
        // The steps pay (1), ship (2) and receive (4) run by API, and each one signs in its party,
        // so the buyer is left signed in for openOrder(1).
        Deal deal = new Deal("13900031021", "13900031022").order().step(1).step(2).step(4);
        OrderDetailActivity detail = openOrder(1);
        assertEquals("Review", text(detail, R.id.tv_contact_esq));
        detail.findViewById(R.id.layout_contact_esq).performClick();
        // The review screen is started for a result, so it is built from that captured intent.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        DealDiscussActivity review = Robolectric.buildActivity(DealDiscussActivity.class, intent).setup().get();
        // The fourth rating box is the one saved as starLevel 4, checked below.
        review.findViewById(R.id.cb_evaluation_four).performClick();
        ((EditText) review.findViewById(R.id.et_discuss)).setText("Well packed");
        review.findViewById(R.id.btn_submit).performClick();
        waitFor(review::isFinishing);

        // Reviews are read back by the seller's user id; the first entry is the one just sent.
        JSONObject saved = ((JSONArray) call(api(OrderApi.class)::getDealDiscuss, "merchantUserID", deal.sellerId)).getJSONObject(0);
        assertEquals("Well packed", saved.getString("content"));
        assertEquals(4, saved.getIntValue("starLevel"));
        // Once reviewed, the left button reads Completed instead of Review.
        assertEquals("Completed", text(openOrder(1), R.id.tv_contact_esq));
    }

    @Test
    public void buyerCancelsAnUnpaidOrder() {
        new Deal("13900031031", "13900031032").order();
        OrderDetailActivity detail = openOrder(1);
        assertEquals("Cancel order", text(detail, R.id.tv_contact_esq));
        detail.findViewById(R.id.layout_contact_esq).performClick();
        // The cancel button opens a dialog that asks for a reason; tv_ok sends it and finishes the
        // detail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_cancel_reason)).setText("Changed my mind");
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(detail::isFinishing);
        // The buyer's full list then shows the order as Cancelled.
        assertEquals("Cancelled", text(firstRow(orderList(0, 1)), R.id.tv_order_status));
    }

    @Test
    public void sellerMessagesAboutAnOrder() {
        Deal deal = new Deal("13900031041", "13900031042").order();
        signIn(deal.seller, "secret1");
        OrderListActivity list = orderList(0, 2);
        // On the seller's list this row button opens ContactESQActivity, not a payment screen.
        firstRow(list).findViewById(R.id.btn_payment).performClick();
        ContactESQActivity message = next(list, ContactESQActivity.class);
        // The message screen shows the order id that submitOrder returned in Deal.order.
        assertEquals(deal.orderId + "", text(message, R.id.tv_order_number));
        ((EditText) message.findViewById(R.id.et_content)).setText("Shipping next week");
        message.findViewById(R.id.btn_submit).performClick();
        waitFor(message::isFinishing);
        // The toast text "Sent" is the only outward sign that the message went.
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesProofWithoutPictureCancelAfterPaymentOrderWithoutAddress() {
        Deal deal = new Deal("13900031061", "13900031062").order();
        OrderListActivity list = orderList(10, 1);
        firstRow(list).findViewById(R.id.btn_payment).performClick();
        // No proof image has been picked, so submitting is refused with a toast.
        assertRefused(next(list, SendProofPayActivity.class), R.id.layout_submit, "Please add a proof image");
        deal.step(1); // paid: no cancel any more
        OrderDetailActivity detail = openOrder(1);
        // After payment the left button offers "Contact service", which opens ContactESQActivity,
        // in place of cancelling.
        assertEquals("Contact service", text(detail, R.id.tv_contact_esq));
        detail.findViewById(R.id.layout_contact_esq).performClick();
        next(detail, ContactESQActivity.class);

        int addressId = ((JSONObject) call(api(ProductApi.class)::getShippingAddress)).getIntValue("addressID");
        // The buyer's address id goes to submitAddress under ids before the confirm screen opens;
        // the refusal below expects no address to be chosen.
        call(api(AddressApi.class)::submitAddress, "ids", List.of(addressId));
        ShoppingCartInMode line = new ShoppingCartInMode();
        line.setItemID(deal.itemId);
        line.setQuantity(1);
        OrderProviderInfo seller = new OrderProviderInfo();
        seller.setMerchantID(deal.sellerId);
        // The confirm screen is built straight from extras: one cart line of 1 unit under datas,
        // and the seller under providerInfo.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent()
                .putExtra("datas", new ArrayList<>(List.of(line))).putExtra("providerInfo", seller)).setup().get();
        // A non-empty total shows that the screen has finished loading before submit is tapped.
        waitFor(() -> text(confirm, R.id.tv_total).length() > 0);
        assertRefused(confirm, R.id.btn_submit, "Please choose an address");
        // The buyer still has the one order from Deal.order, so the refused submit created
        // nothing.
        assertEquals(1, ((List<?>) call(api(OrderApi.class)::getOrderList, "type", 1)).size());
    }

    @Test
    public void tailPaymentScreenShowsTheBalanceDue() {
        Deal deal = new Deal("13900031071", "13900031072");
        signIn(deal.seller, "secret1");
        // The seller publishes a second item at price 10 with downPayment 30, which sets the
        // balance shown below.
        int itemId = ((JSONObject) call(api(ProductApi2.class)::publishProduct, "title", "Gearbox", "price", 10, "priceUnitID", 2,
                "stock", 9, "catgLevel1", 2, "downPayment", 30, "img1", "box.jpg")).getIntValue("itemID");
        signIn(deal.buyer, "secret1");
        int addressId = ((JSONObject) call(api(ProductApi.class)::getShippingAddress)).getIntValue("addressID");
        GetOrderListMode order = new GetOrderListMode();
        order.setOrderID(((JSONObject) call(api(OrderApi.class)::submitOrder, "merchantID", deal.sellerId, "addressID", addressId,
                "freightModel", 1, "detailsLists", List.of(Map.of("itemID", itemId, "quantity", 1)))).getIntValue("orderID"));
        PickingOrderActivity tail = Robolectric.buildActivity(PickingOrderActivity.class, new Intent().putExtra("mode", order)).setup().get();
        // The bank number shows once the order has loaded; the balance is 10 less 30 % of 10, that
        // is 10 − 3 = 7, shown as "USD 7.00".
        waitFor(() -> text(tail, R.id.tv_bank_number).length() > 0);
        assertEquals("USD 7.00", text(tail, R.id.tv_tail_money)); // 30 % paid first
    }

    /** Tapping the button shows the message and leaves the screen open. */
    private static void assertRefused(Activity screen, int button, String message) {
        // Clearing toasts first keeps an earlier toast from meeting the assert, and isFinishing
        // false shows the screen stayed open.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
