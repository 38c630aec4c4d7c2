/*
 * Adapts a callback for UserProfileCache.loadContacts, clearing the cache's fetching flag on both
 * success and error so a later load can start. Errors are always forwarded, while a success is
 * passed on only if ChatManager still reports a connection.
 */
package im.contacts;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.galmetra.apartsman.huanxin.ChatManager;

import java.util.List;

class ContactsCallback implements EMValueCallBack {
    final UserProfileCache owner;
    final EMValueCallBack callback;

    ContactsCallback(UserProfileCache cache, EMValueCallBack callback) {
        this.owner = cache;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        // fetchContactProfiles delivers a List<EaseUser>, so this unchecked cast holds for that
        // caller.
        deliverSuccess((List<EaseUser>) value);
    }

    @Override
    public void onError(int error, String errorMsg) {
        owner.fetching = false;
        if (callback != null) {
            callback.onError(error, errorMsg);
        }
    }

    public void deliverSuccess(final List<EaseUser> respList) {
        owner.fetching = false;
        // When disconnected, the result is dropped but the flag has already been cleared.
        if (ChatManager.getInstance().isConnected()) {
            if (callback != null) {
                callback.onSuccess(respList);
            }
        }
    }
}
