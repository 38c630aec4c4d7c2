/*
 * Receives the result of a push-service alias-and-tags update and discards it; gotResult has an
 * empty body.
 */
package app.session;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
    final AppPreferences prefs;

    AliasCallback(AppPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {

    }
}
