/*
 * Holds the OAuth token pair in one in-memory object that mirrors the "token" shared-preferences
 * file. init builds the single instance, which loads the stored values. saveToken validates a
 * token and writes it to both storage and memory, and clearToken empties both. getToken returns
 * the same object every time, updated in place, so holders see later saves and clears.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galmetra.apartsman.model.OAuthInfo;

public class TokenStore {

    private static TokenStore instance;
    private Context context;
    private OAuthInfo token;

    /**
     * Must run before getInstance, which returns null until then.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (TokenStore.class) {
                if (instance == null) instance = new TokenStore(context);
            }
        }
    }

    public static TokenStore getInstance() {
        return instance;
    }

    private TokenStore(Context context) {
        this.context = context;
        loadToken();
    }

    private void loadToken() {
        // Missing keys give empty strings and zero dates, the same state that clearToken leaves.
        token = new OAuthInfo();
        SharedPreferences prefs = context.getSharedPreferences("token", 0);
        token.accessToken = prefs.getString("accessToken", "");
        token.refreshToken = prefs.getString("refreshToken", "");
        token.atExpiresDate = prefs.getLong("atExpiresDate", 0);
        token.rtExpiresDate = prefs.getLong("rtExpiresDate", 0);
    }

    public boolean saveToken(OAuthInfo token) {
        boolean status = false;
        // Stores nothing and returns false if the token is null, either string is empty, or either
        // expiry is not positive.
        if (token != null
                && !TextUtils.isEmpty(token.accessToken)
                && !TextUtils.isEmpty(token.refreshToken)
                && token.atExpiresDate > 0
                && token.rtExpiresDate > 0) {
            SharedPreferences.Editor editor = context.getSharedPreferences("token", 0).edit();
            editor.putString("accessToken", token.accessToken);
            editor.putString("refreshToken", token.refreshToken);
            editor.putLong("atExpiresDate", token.atExpiresDate);
            editor.putLong("rtExpiresDate", token.rtExpiresDate);
            editor.apply();
            // Fields are copied into the existing object rather than replacing it, so references
            // obtained from getToken stay current.
            this.token.accessToken = token.accessToken;
            this.token.refreshToken = token.refreshToken;
            this.token.atExpiresDate = token.atExpiresDate;
            this.token.rtExpiresDate = token.rtExpiresDate;
            status = true;
        }
        return status;
    }

    public OAuthInfo getToken() {
        return token;
    }

    public void clearToken() {
        SharedPreferences.Editor editor = context.getSharedPreferences("token", 0).edit();
        editor.putString("accessToken", "");
        editor.putString("refreshToken", "");
        editor.putLong("atExpiresDate", 0);
        editor.putLong("rtExpiresDate", 0);
        editor.apply();
        token.accessToken = "";
        token.refreshToken = "";
        token.atExpiresDate = 0;
        token.rtExpiresDate = 0;
    }
}
