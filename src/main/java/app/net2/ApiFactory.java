/*
 * Holds one process-wide factory that keeps an Android Context and creates BaseApiClient
 * subclasses bound to it. init must run first: it builds the instance once and initialises
 * TokenStore with the same context. Later init calls are ignored.
 */
package app.net2;

import android.content.Context;

import app.session.TokenStore;

import net.BaseApiClient;

public class ApiFactory {

    private static ApiFactory instance; //单实例
    private Context context;

    private ApiFactory(Context context) {
        this.context = context;
        TokenStore.init(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ApiFactory(context);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static ApiFactory getInstance() {
        return instance;
    }



    /**
     * Builds clazz through its public no-argument constructor and gives it the stored context; any
     * exception during construction ends in a null return, so callers must check the result.
     */
    public <T extends BaseApiClient> T createApi(Class<T> clazz) {
        if (clazz == null)
            throw new IllegalArgumentException("clazz is not null");
        try {
            BaseApiClient api = clazz.newInstance();
            api.setContext(context);
            return (T) api;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The same as createApi, under the name some screens call.
     */
    public <T extends BaseApiClient> T create(Class<T> clazz) {
        return createApi(clazz);
    }

    public Context getContext() {
        return context;
    }
}
