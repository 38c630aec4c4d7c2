package manager;

import app.session.AppPreferences;

/**
 * The name the order hubs use for AppPreferences (login state, user id, badge counts):
 * getInstance() hands out the AppPreferences itself.
 */
public class OrderTipsManager {

    public static AppPreferences getInstance() {
        return AppPreferences.getInstance();
    }
}
