package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's chat manager. Messages are kept in memory for
 * the running app: a sent message goes into the sender's conversation with the receiver and into
 * the receiver's conversation with the sender, so it shows as received (and unread) once the
 * other user logs in on this device.
 */
public class EMChatManager {
    /** Conversations per user, each keyed by the other user's name. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, EMMessage> messages = new HashMap<>();

    EMChatManager() {
    }

    public synchronized void sendMessage(EMMessage message) {
        messages.put(message.getMsgId(), message);
        conversationOf(message.getFrom(), message.getTo()).messages.add(message);
        if (message.getTo() != null && !message.getTo().equals(message.getFrom())) {
            conversationOf(message.getTo(), message.getFrom()).messages.add(message);
        }
    }

    /**
     * The message with this id, or null when none was sent while the app runs.
     */
    public synchronized EMMessage getMessage(String messageId) {
        return messages.get(messageId);
    }

    /**
     * The current user's conversation with username, made empty when there is none yet.
     */
    public synchronized EMConversation getConversation(String username) {
        return conversationOf(EMClient.getInstance().getCurrentUser(), username);
    }

    /**
     * The current user's conversations keyed by the other user's name; empty when logged out.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> own = conversations.get(EMClient.getInstance().getCurrentUser());
        return own == null ? new HashMap<String, EMConversation>() : new HashMap<>(own);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    private EMConversation conversationOf(String owner, String otherUser) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new HashMap<>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(otherUser);
        if (conversation == null) {
            conversation = new EMConversation(otherUser);
            own.put(otherUser, conversation);
        }
        return conversation;
    }
}
