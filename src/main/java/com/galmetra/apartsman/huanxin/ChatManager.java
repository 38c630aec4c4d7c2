package com.galmetra.apartsman.huanxin;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the chat: the chat login, whether the chat is connected with its contacts,
 * and the contacts' names and avatars by chat name.
 */
public class ChatManager {

    /**
     * Told when the chat's connection changes.
     */
    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    private static final ChatManager instance = new ChatManager();

    private final Map<String, EaseUser> contacts = new HashMap<>();
    private volatile boolean connected;
    private final ConnectionListener connectionListener = new ConnectionState(this);

    public static ChatManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Whether the chat is connected: set once the contacts have been fetched, cleared by logout.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * The listener that records the chat's connection.
     */
    public ConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public synchronized void setContacts(List<EaseUser> users) {
        contacts.clear();
        for (EaseUser user : users) {
            contacts.put(user.getUsername(), user);
        }
    }

    public synchronized void saveContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    /**
     * Logs out of the chat and forgets the contacts; the callback, if any, gets the SDK's answer.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        synchronized (this) {
            contacts.clear();
        }
        connected = false;
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    static final class ConnectionState implements ConnectionListener {
        final ChatManager manager;

        ConnectionState(ChatManager manager) {
            this.manager = manager;
        }

        @Override
        public void onConnectionChanged(boolean connected) {
            manager.connected = connected;
        }
    }
}
