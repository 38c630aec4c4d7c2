/*
 * Handles the message-list response: when the first returned item reports a positive unread
 * amount, that number goes to AppPreferences as the new badge count. A broadcast and a log entry
 * follow every successful parse, whether or not the list had items.
 */
package com.galmetra.apartsman.receiver;

import android.content.Context;
import android.content.Intent;

import com.galmetra.apartsman.model.MessageListMode;

import java.util.ArrayList;

import response.JsonResponseHandler;

import app.session.AppPreferences;

import app.catalog.AppUtils;

/**
 * 消息列表回调
 */
class MessageListCallback extends JsonResponseHandler<ArrayList<MessageListMode>> {

    final MyReceiver receiver;
    final Context context;

    MessageListCallback(MyReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onParseSuccess(String rawData, ArrayList<MessageListMode> list) {
        // Only the first element carries the unread amount, so an empty or null list leaves the
        // badge unchanged, and amounts of zero or less are ignored.
        if (list != null && !list.isEmpty()) {
            int unread = list.get(0).getMessageAmount();
            if (unread > 0) {
                AppPreferences.getInstance().onBadgeChanged(unread);
            }
        }
        Intent intent = new Intent();
        intent.setAction("");
        context.sendBroadcast(intent);
        AppUtils.logMessage("", rawData);
    }

    @Override
    public void onParseFailure(String rawData, Throwable throwable) {
        if (null != rawData) AppUtils.logMessage("", rawData);
    }
}
