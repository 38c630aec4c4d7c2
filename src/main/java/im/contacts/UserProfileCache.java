/*
 * Keeps the signed-in user's profile and a list of connection listeners, and guards contact
 * loading with a fetching flag. The listener list is created in init, so init must run before
 * addListener, removeListener or notifyConnectionChanged. The current user is built lazily from
 * the SDK user name plus the nickname and avatar saved in UserPrefs. Every nickname or avatar
 * change is written both to that object and to UserPrefs, and reset clears both so the next
 * getCurrentUser rebuilds from scratch.
 */
package im.contacts;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.galmetra.apartsman.huanxin.ChatManager;
import com.galmetra.apartsman.model.LoginReturn;

import prefs.UserPrefs;
import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class UserProfileCache {
    protected Context context = null;

    private List<ChatManager.ConnectionListener> contacts;
    private EaseUser currentUser;
    private boolean initialized = false;
    /**
     * Package-visible so ContactsCallback can clear it when a load finishes.
     */
    boolean fetching = false;

    /**
     * Only the first call does any work; later calls just return true.
     */
    public synchronized boolean init(Context context) {
        if (!initialized) {
            ContactManager.getInstance().init(context);
            contacts = new ArrayList<>();
            initialized = true;
        }
        return initialized;
    }

    public void addListener(ChatManager.ConnectionListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !contacts.contains(listener)) {
            contacts.add(listener);
        }
    }

    public void removeListener(ChatManager.ConnectionListener listener) {
        if (listener != null && contacts.contains(listener)) {
            contacts.remove(listener);
        }
    }

    public void loadContacts(final List<String> names, final EMValueCallBack<List<EaseUser>> callback) {
        // A call made while a load is in progress is dropped without its callback ever running.
        if (!fetching) {
            fetching = true;
            // This runs the network request on the calling thread.
            ContactManager.getInstance().fetchContactProfiles(names, new ContactsCallback(this, callback));
        }
    }

    public void notifyConnectionChanged(final boolean connected) {
        for (ChatManager.ConnectionListener response : contacts) {
            response.onConnectionChanged(connected);
        }
    }

    public boolean isFetching() {
        return fetching;
    }

    public synchronized void reset() {
        fetching = false;
        currentUser = null;
        UserPrefs.getInstance().clear();
    }

    public synchronized EaseUser getCurrentUser() {
        if (currentUser == null) {
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = getStoredNick();
            // Falls back to the SDK user name when no nickname has been saved.
            currentUser.setNick((nick != null) ? nick : username);
            currentUser.setAvatar(getStoredAvatar());
        }
        return currentUser;
    }

    public boolean checkBlocked(final String username) {
        boolean blocked = ContactManager.getInstance().isBlocked(username);
        if (blocked) {
            // When blocked, the username is saved as the current user's nickname.
            updateNick(username);
        }
        return blocked;
    }

    public void fetchUser(final String username, final EMValueCallBack<EaseUser> callback) {
        ContactManager.getInstance().fetchUserProfile(username, callback);
    }

    public String uploadAvatar(final byte[] avatar) {
        String avatarUrl = ContactManager.getInstance().uploadAvatar(avatar);
        if (avatarUrl != null) {
            // The stored avatar changes only when a URL comes back.
            updateAvatar(avatarUrl);
        }
        return avatarUrl;
    }

    public void refreshCurrentUser() {
        // When no one is logged in, the profile is left unchanged.
        if(!AppPreferences.getInstance().isLoggedIn())
        {
            return;
        }

        LoginReturn loginReturn = AppPreferences.getInstance().getLoginInfo();
        // The nickname becomes first and last name joined by a space; for example, "Ann" and "Lee"
        // give "Ann Lee". A null head becomes the text "null" through string concatenation.
        updateNick(loginReturn.getFirstName() + " " +  loginReturn.getLastName());
        updateAvatar("" +  loginReturn.getHead());

    }

    private void updateNick(final String nick) {
        // Goes through getCurrentUser so the user object exists before it is changed.
        getCurrentUser().setNick(nick);
        UserPrefs.getInstance().saveNick(nick);
    }

    private void updateAvatar(final String avatar) {
        getCurrentUser().setAvatar(avatar);
        UserPrefs.getInstance().saveAvatar(avatar);
    }

    private String getStoredNick() {
        return UserPrefs.getInstance().loadNick();
    }

    private String getStoredAvatar() {
        return UserPrefs.getInstance().loadAvatar();
    }
}
