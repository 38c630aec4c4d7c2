/*
 * Stores two strings, nick and avatar, in one private SharedPreferences file behind a singleton
 * built on first use; each save writes one key with apply(), and clear() drops both.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmetra.apartsman.base.MyApplication;

/**
 * The signed-in chat user's own nick and avatar, kept in the "user_profile" preferences file.
 */
public class UserPrefs {

    private static UserPrefs instance;
    private final SharedPreferences prefs;

    private UserPrefs(Context context) {
        prefs = context.getSharedPreferences("user_profile", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads asking at the same time on first use cannot each build an
     * instance.
     */
    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs(MyApplication.getInstance());
        }
        return instance;
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public void saveNick(String nick) {
        prefs.edit().putString("nick", nick).apply();
    }

    public String loadNick() {
        // Null until saveNick has run, and again after clear(); loadAvatar behaves the same way.
        return prefs.getString("nick", null);
    }

    public void saveAvatar(String avatar) {
        prefs.edit().putString("avatar", avatar).apply();
    }

    public String loadAvatar() {
        return prefs.getString("avatar", null);
    }
}
