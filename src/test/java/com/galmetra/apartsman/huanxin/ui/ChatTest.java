/*
 * Tests a chat between a buyer and a seller, with both users signed in one after the other on the
 * same device. The seller lists an item, then a new buyer opens it and reaches the seller. The
 * buyer is refused an empty message, then sends one, which appears as their own line. Signing back
 * in as the seller then shows that message in the conversation list.
 */
package com.galmetra.apartsman.huanxin.ui;

import static com.galmetra.apartsman.base.MainActivityTest.*;
import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static com.galmetra.apartsman.biz.publish.PublishTest.*;
import static org.junit.Assert.*;

import android.widget.*;

import com.galmetra.apartsman.*;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;

import org.junit.Test;

public class ChatTest extends AppTestCase {

    @Test
    public void messageToTheSellerShowsInTheSellersConversationList() {
        signInNewUser("13900050201");
        int itemId = item("Headlight L", 50, 12001);
        signInNewUser("13900050202");
        // started runs the screen's own start helper and builds the activity it launches.
        ProductDetailActivity page = started(ProductDetailActivity.class, a -> ProductDetailActivity.start(a, itemId));
        waitFor(() -> text(page, R.id.tv_product_title).equals("Headlight L"));
        page.findViewById(R.id.layout_provider_reached).performClick();
        ChatActivityDetail chat = next(page, ChatActivityDetail.class);
        assertEquals("Headlight L", text(chat, R.id.tv_title)); // the card of the item asked about
        // An empty message box must be refused with this string before any text is typed.
        refused(chat.findViewById(R.id.btn_send), R.string.alter_message_not_null);
        ((EditText) chat.findViewById(R.id.edt_message)).setText("Is it original?");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(chat.getString(R.string.chat_me) + ": Is it original?",
                rowText(chat.findViewById(R.id.lv_chat), 0, android.R.id.text1));

        // Switching back to the seller shows the same conversation from the receiving side.
        signIn("13900050201", "secret1");
        ChatActivityList list = started(ChatActivityList.class, ChatActivityList::start);
        AdapterView<?> rows = list.findViewById(R.id.lv_chat);
        // The row names the buyer's phone, followed by a count of 1 for the single message sent.
        assertEquals("13900050202 (1)", rowText(rows, 0, android.R.id.text1));
        assertEquals("Is it original?", rowText(rows, 0, android.R.id.text2));
    }
}
