package network;

import app.net2.ApiFactory;

/**
 * The name some screens use for ApiFactory: getInstance() hands out the ApiFactory itself.
 */
public class ApiManager {

    public static ApiFactory getInstance() {
        return ApiFactory.getInstance();
    }
}
