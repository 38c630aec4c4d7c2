/*
 * Rebuilds, in onResume, one row for each SDK conversation that has at least one message, so
 * returning from a chat refreshes the unread counts and last lines. conversations and rows are
 * filled together and stay index-aligned, which is how onItemClick maps a tapped position back to
 * its conversation. A tap opens the chat with mark "0_0", that is, without an item card; the title
 * bar's home button finishes.
 */
package com.galmetra.apartsman.huanxin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.TitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import app.chat.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's chats: who, the last message and how many are unread. A tap opens the
 * chat.
 */
public class ChatActivityList extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private final List<EMConversation> conversations = new ArrayList<>();
    /**
     * Each row maps "name" and "summary" to the two text views of the built-in two-line layout,
     * through the adapter's from and to arrays.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private View emptyView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChatActivityList.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        ((TitleBar) findViewById(R.id.titlebar)).setOnClickHomeListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_chat);
        emptyView = findViewById(R.id.layout_null);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "summary"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are cleared together before the refill, keeping their lengths equal.
        conversations.clear();
        rows.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            List<EMMessage> messages = conversation.getAllMessages();
            // Empty conversations are skipped in both lists, so positions stay matched.
            if (messages.isEmpty()) {
                continue;
            }
            int unread = conversation.getUnreadMsgCount();
            Map<String, String> row = new HashMap<>();
            // With 3 unread messages, user "abc" shows as "abc (3)"; with zero unread it shows the
            // bare name.
            row.put("name", conversation.getUserName() + (unread > 0 ? " (" + unread + ")" : ""));
            // The summary is taken from the last element of getAllMessages.
            row.put("summary", CommonUtils.getMessageSummary(messages.get(messages.size() - 1), this));
            conversations.add(conversation);
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
        // The placeholder view shows only when no conversation has any messages.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ChatActivityDetail.class);
        intent.putExtra("userId", conversations.get(position).getUserName());
        intent.putExtra("conversationMark", "0_0");
        ChatActivityDetail.start(this, intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
