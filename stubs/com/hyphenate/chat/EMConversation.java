package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMConversation: one user's one-to-one chat with
 * another user, its messages in the order sent, and a free ext field the app keeps tags in.
 */
public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String userName;
    private volatile String extField = "";
    final List<EMMessage> messages = new CopyOnWriteArrayList<>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    /**
     * The other user's name.
     */
    public String getUserName() {
        return userName;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * Messages from the other user not yet marked read.
     */
    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread && userName.equals(message.getFrom())) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            if (userName.equals(message.getFrom())) {
                message.unread = false;
            }
        }
    }
}
