/*
 * Keeps a text message's sender, receiver, body, id, send time, unread flag and attributes, and
 * derives its direction from EMClient's current user.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage. Only text messages are made here;
 * the other types exist for the app's summaries. The direction is seen from the logged-in user.
 */
public class EMMessage {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    volatile boolean unread = true;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /**
     * A text message from the current user to username; EMChatManager.sendMessage stores it.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public synchronized boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * This stub always returns TXT, because it only builds text messages, while the SDK's
     * EMMessage returns the type the message was created with.
     */
    public Type getType() {
        return Type.TXT;
    }

    public Direct direct() {
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
