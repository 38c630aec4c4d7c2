/*
 * Exercises the account screens of a signed-in user against the app's own API: the profile form,
 * taking a published item offline, following a provider, favourites and messages. Each test signs
 * in a fresh phone number, opens screens through open, and polls with waitFor until a screen field
 * shows the server's answer before asserting. Data a screen needs is put in place first through
 * call, which turns the callback handlers of the API classes into a blocking reply string, and
 * publish builds on it. A screen that another screen starts is rebuilt from the intent its shadow
 * recorded, so it gets the extras the app sent.
 */
package com.galmetra.apartsman.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.biz.SendMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.Consumer;

import api.MessageApi;
import api.ProductApi;
import api.ProductApi2;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import response.JsonResponseHandler;

public class AccountTest extends AppTestCase {

    /**
     * setup takes the screen through creation to resume, so its views exist and whatever it
     * requests on start has already been sent when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView; every caller here passes a
        // title, name or form field.
        return ((TextView) view).getText().toString();
    }

    /** The row a list shows at the position, as its adapter makes it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so the row can be read even
        // when the list has not laid out any children.
        return list.getAdapter().getView(position, null, list);
    }

    /** Sends a call of the app's API classes and waits for the answer; answers the reply's body. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String call(Consumer<JsonResponseHandler> request) {
        // A one-slot array, because the handler is an inner class and cannot assign a local; null
        // stands for no answer yet.
        String[] body = {null};
        request.accept(new JsonResponseHandler<Object>() {
            public void onParseSuccess(String reply, Object result) {
                body[0] = reply;
            }

            // A failure still stores a non-null body, so the wait below ends and the caller sees
            // the "failed: " text instead of polling forever.
            public void onParseFailure(String reply, Throwable error) {
                body[0] = "failed: " + reply;
            }
        });
        // Returns only after one of the two callbacks has run; the answer is the raw reply string,
        // not the parsed result.
        waitFor(() -> body[0] != null);
        return body[0];
    }

    /** Publishes an item of the signed-in user through the app's publish call; answers its id. */
    private static int publish(String title) {
        HashMap<String, Object> params = new HashMap<>();
        // Only a title and one image path are sent; the new item's id is read from result.itemID
        // of the reply, and fastjson's getIntValue gives 0 if that key is absent.
        params.put("title", title);
        params.put("img1", "item/part.jpg");
        return JSON.parseObject(call(h -> ApiFactory.getInstance().createApi(ProductApi2.class).publishProduct(params, h)))
                .getJSONObject("result").getIntValue("itemID");
    }

    private static MyInfoActivity openProfile() {
        MyInfoActivity activity = open(MyInfoActivity.class, null);
        // userInfo is set once the profile has come back from the server; reading the fields
        // earlier would see the empty form.
        waitFor(() -> activity.userInfo != null);
        return activity;
    }

    @Test
    public void profileIsReadAndSaved() {
        signInNewUser("13900020101");
        MyInfoActivity activity = openProfile();
        // A fresh sign-in starts with the company name "Parts " followed by the phone number.
        assertEquals("Parts 13900020101", text(activity.findViewById(R.id.et_compny)));
        // The first tap on the edit label unlocks the fields; the second tap saves them.
        activity.findViewById(R.id.tv_edit).performClick();
        ((EditText) activity.findViewById(R.id.et_compny)).setText("Lee Brakes");
        ((EditText) activity.findViewById(R.id.et_email)).setText("lee@example.com");
        activity.findViewById(R.id.tv_edit).performClick();
        waitFor(() -> !activity.editing);
        // The saved company also reaches the stored login info, not only the server.
        assertEquals("Lee Brakes", AppPreferences.getInstance().getLoginInfo().getCompany());
        // A second screen loads the profile anew, so matching fields prove the save reached the
        // server.
        MyInfoActivity again = openProfile();
        assertEquals("Lee Brakes", text(again.findViewById(R.id.et_compny)));
        assertEquals("lee@example.com", text(again.findViewById(R.id.et_email)));
    }

    @Test
    public void itemTakenOfflineMovesToTheOfflinePage() {
        signInNewUser("13900020102");
        publish("Brake disc");
        MyPublishActivity activity = open(MyPublishActivity.class, null);
        // The published list is the fragment added under tag "1".
        FragmentOnLineProduct online = (FragmentOnLineProduct) activity.getSupportFragmentManager().findFragmentByTag("1");
        waitFor(() -> online.products.size() == 1);
        View row = row(online.listView, 0);
        assertEquals("Brake disc", text(row.findViewById(R.id.tv_title)));
        row.findViewById(R.id.iv_more).performClick();
        // Picks the second entry of the row's menu dialog, which here takes the item offline.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> online.products.isEmpty());
        // With no rows left the fragment shows its empty layout.
        assertEquals(View.VISIBLE, online.nullLayout.getVisibility());

        activity.findViewById(R.id.tv_off_line).performClick();
        // The offline page is rebuilt from the intent the publish screen started, and it hosts the
        // same fragment class in layout_content.
        OffLineProductActivity offLine = open(OffLineProductActivity.class, shadowOf(activity).getNextStartedActivity());
        FragmentOnLineProduct page = (FragmentOnLineProduct) offLine.getSupportFragmentManager().findFragmentById(R.id.layout_content);
        waitFor(() -> page.products.size() == 1);
        assertEquals("Brake disc", text(row(page.listView, 0).findViewById(R.id.tv_title)));
    }

    @Test
    public void contactWaitsForTheProviderProfile() {
        signInNewUser("13900020110");
        ProviderDetailActivity detail = open(ProviderDetailActivity.class, new Intent().putExtra("userId", 999999));
        detail.findViewById(R.id.provoider_reached).performClick(); // no such provider: its profile never loads
        // The contact tap starts nothing while providerDetail is still null.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The first name the followed-providers screen lists, or "" when it lists none. */
    private static String firstFollowed() {
        ProviderListActivity activity = open(ProviderListActivity.class, null);
        // The loading dialog closing marks the end of the list request; an empty result leaves no
        // groups, hence the "" case.
        waitFor(() -> !activity.loadingDialog.isShowing());
        return activity.adapter.getGroupCount() == 0 ? ""
                : text(activity.adapter.getChildView(0, 0, false, null, null).findViewById(R.id.tv_name));
    }

    @Test
    public void followedProviderIsListedUntilUnfollowed() {
        // register answers the new provider's user id, which the detail screen takes as its userId
        // extra; that provider is listed under the name "Test".
        int provider = register("13900020103", "secret1");
        signInNewUser("13900020104");
        ProviderDetailActivity detail = open(ProviderDetailActivity.class, new Intent().putExtra("userId", provider));
        waitFor(() -> detail.providerDetail != null);
        detail.favoriteButton.performClick();
        // A positive favoriteId marks the follow as stored; 0 after the second tap marks it
        // removed.
        waitFor(() -> detail.providerDetail.getFavoriteId() > 0);
        assertTrue(detail.favoriteButton.isSelected());
        assertEquals("1", text(detail.likeCountText));
        assertEquals("Test", firstFollowed());

        detail.favoriteButton.performClick();
        waitFor(() -> detail.providerDetail.getFavoriteId() == 0);
        assertFalse(detail.favoriteButton.isSelected());
        assertEquals("", firstFollowed());
    }

    @Test
    public void favouriteIsListedAndDeleted() {
        signInNewUser("13900020105");
        // The first user publishes, then a second user marks that item, so the second user's
        // favourites screen lists exactly one row.
        int item = publish("Oil filter");
        signInNewUser("13900020106");
        call(h -> ApiFactory.getInstance().createApi(ProductApi.class)
                .submitProductRating((int) AppPreferences.getInstance().getUserId(), 1, item, h));
        StoreProductActivity activity = open(StoreProductActivity.class, null);
        waitFor(() -> activity.productList.size() == 1);
        View row = row((ListView) activity.findViewById(R.id.lv_story_product), 0);
        assertEquals("Oil filter", text(row.findViewById(R.id.tv_name)));
        // The row's delete label removes the favourite; a freshly opened screen then shows the
        // empty layout and hides the refresh view.
        row.findViewById(R.id.tv_delete_in_store).performClick();
        waitFor(() -> activity.productList.isEmpty());
        StoreProductActivity again = open(StoreProductActivity.class, null);
        waitFor(() -> again.nullLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.refreshView.getVisibility());
    }

    @Test
    public void messageReachesTheReceiver() {
        int receiver = register("13900020107", "secret1");
        signInNewUser("13900020108");
        SendMessageActivity activity = open(SendMessageActivity.class, new Intent()
                .putExtra("receiveUserID", receiver).putExtra("procureMentID", 0).putExtra("name", "Test"));
        ((EditText) activity.findViewById(R.id.edt_message)).setText("Is the disc still for sale?");
        activity.findViewById(R.id.btn_publish).performClick();
        waitFor(activity::isFinishing);
        // Sending finishes the screen with result code 111.
        assertEquals(111, shadowOf(activity).getResultCode());
        // The receiver signs in and reads the first page of messages through MessageApi; the reply
        // string must hold the text sent.
        signIn("13900020107", "secret1");
        assertTrue(call(h -> ApiFactory.getInstance().createApi(MessageApi.class).getMessageList(1, 1, 8, "DESC", "1", h))
                .contains("Is the disc still for sale?"));
    }

    @Test
    public void refusesMessagesToSelfOrWithoutWords() {
        // signInNewUser answers the signed-in user's id.
        int me = signInNewUser("13900020109");
        Activity caller = open(Activity.class, null);
        // Starting a chat with oneself only shows a toast and starts no screen.
        SendMessageActivity.start(caller, me, 0, "Me");
        assertEquals(caller.getString(R.string.alter_can_not_talk_with_self), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());
        // me + 1 is an id other than the signed-in user's, so the only check left to fail is the
        // empty message.
        SendMessageActivity send = open(SendMessageActivity.class, new Intent().putExtra("receiveUserID", me + 1));
        send.findViewById(R.id.btn_publish).performClick();
        assertEquals(send.getString(R.string.alter_word_null), ShadowToast.getTextOfLatestToast());
    }
}
