/*
 * Opens the chat with the user named by the intent, lists every message of that conversation as
 * "sender: summary" lines, and sends typed text as new messages. onCreate reads the extras and
 * fetches the conversation. For a real mark it saves the intent's card data and tags the
 * conversation before showMessages first runs. Each send reruns showMessages, which marks
 * everything read and rebuilds the list from the conversation.
 */
package com.galmetra.apartsman.huanxin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.TitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import app.catalog.AppUtils;
import app.chat.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat. The intent names the other user ("userId", the chat name) and, when the chat is about
 * an item or a wanted request, a conversation mark other than "0_0" with the item's card, which
 * is kept for the conversation and shown above the messages.
 */
public class ChatActivityDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Looked up once in onCreate from userId; showMessages reads it on every refresh.
     */
    private EMConversation conversation;
    private String userId;
    private String conversationMark;
    /**
     * Backing list of the adapter; showMessages clears and refills it in place, so the adapter
     * keeps pointing at the same list.
     */
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText messageEdit;

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        conversationMark = intent.getStringExtra("conversationMark");
        String name = intent.getStringExtra("firstInName");
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        // A null, empty or blank name such as "  " falls back to the chat name.
        titleBar.setTitleText(name == null || name.trim().equals("") ? userId : name);
        titleBar.setOnClickHomeListener(this);
        conversation = EMClient.getInstance().chatManager().getConversation(userId);
        TextView cardText = (TextView) findViewById(R.id.tv_title);
        // "0_0", which the chat list always sends, means a plain chat, so no card is shown and no
        // tag is added.
        if (conversationMark != null && !conversationMark.equals("0_0")) {
            CommonUtils.saveConversationFromIntent(intent);
            CommonUtils.addExtTag(conversation, conversationMark);
            cardText.setText(intent.getStringExtra("title"));
        } else {
            cardText.setVisibility(View.GONE);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        ((ListView) findViewById(R.id.lv_chat)).setAdapter(adapter);
        messageEdit = (EditText) findViewById(R.id.edt_message);
        findViewById(R.id.btn_send).setOnClickListener(this);
        showMessages();
    }

    private void showMessages() {
        conversation.markAllMessagesAsRead();
        lines.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            // Messages this device sent are labelled with the "me" string; every other message
            // gets the other user's chat name.
            String who = message.direct() == EMMessage.Direct.SEND ? getString(R.string.chat_me) : userId;
            lines.add(who + ": " + CommonUtils.getMessageSummary(message, this));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_send) {
            finish();
            return;
        }
        String text = messageEdit.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input is refused with a toast and nothing
        // is sent.
        if (text.equals("")) {
            AppUtils.showToast(this, getString(R.string.alter_message_not_null));
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        // Unlike the card check, this attaches the mark whenever one is present, "0_0" included.
        if (conversationMark != null) {
            message.setAttribute("conversationMark", conversationMark);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageEdit.setText("");
        showMessages();
    }
}
