package com.galmetra.apartsman.biz.order;

import static com.galmetra.apartsman.AppTestCase.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;

import java.util.*;
import java.util.function.BiConsumer;

import api.*;
import app.net2.ApiFactory;
import net.BaseApiClient;
import response.JsonResponseHandler;

/** Test data for the order and address screens, made through the app's own API classes. */
public final class OrderFixtures {

    public static <T extends BaseApiClient> T api(Class<T> type) {
        return ApiFactory.getInstance().createApi(type);
    }

    /** Runs one API call with these params, which must succeed; answers its result as JSON. */
    @SuppressWarnings("rawtypes")
    public static Object call(BiConsumer<HashMap<String, Object>, JsonResponseHandler> method, Object... keysAndValues) {
        HashMap<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        Object[] reply = new Object[1];
        method.accept(params, new JsonResponseHandler<Object>() {
            public void onParseSuccess(String body, Object result) {
                reply[0] = result == null ? "" : result;
            }

            public void onParseFailure(String body, Throwable error) {
                reply[0] = error;
            }
        });
        waitFor(() -> reply[0] != null);
        assertFalse(String.valueOf(reply[0]), reply[0] instanceof Throwable);
        return reply[0];
    }

    /** Starts the screen that from opened last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A seller (with a bank account) of a part at USD 10, free delivery; a buyer, signed in, with an address and 2 in the cart. */
    static final class Deal {
        final String seller, buyer;
        final int sellerId, itemId;
        int orderId;

        Deal(String seller, String buyer) {
            this.seller = seller;
            this.buyer = buyer;
            sellerId = signInNewUser(seller);
            call(api(ProductApi.class)::getAccountDetail, "bank", "Parts Bank", "bankAccount", "6222" + seller);
            itemId = ((JSONObject) call(api(ProductApi2.class)::publishProduct, "title", "Brake pads", "price", 10, "priceUnitID", 1,
                    "stock", 9, "catgLevel1", 2, "logistics", 1, "deliveryMethod", 2, "img1", "pads.jpg")).getIntValue("itemID");
            signInNewUser(buyer);
            call(api(AddressApi.class)::getDefaultAddress, "contactName", "Bob", "Phone", "555", "addressDetails", "1 Main St");
            call(api(OrderApi.class)::cancelOrder, "itemID", itemId, "quantity", 2); // ShoppingCart/Insert
        }

        /** The buyer orders the cart as ConfirmOrderActivity sends it: delivery to the default address. */
        Deal order() {
            int addressId = ((JSONObject) call(api(ProductApi.class)::getShippingAddress)).getIntValue("addressID");
            orderId = ((JSONObject) call(api(OrderApi.class)::submitOrder, "merchantID", sellerId, "addressID", addressId,
                    "freightModel", 2, "detailsLists", List.of(Map.of("itemID", itemId, "quantity", 2)))).getIntValue("orderID");
            return this;
        }

        /** Its party, left signed in, takes the order a step on: operate 1 pay, 2 ship, 4 receive. */
        Deal step(int operate) {
            signIn(operate == 2 ? seller : buyer, "secret1");
            call(api(OrderApi.class)::confirmReceipt, "orderID", orderId, "operate", operate, "picUrl", "p.jpg");
            return this;
        }
    }
}
