package service;

import com.loopj.android.http.RequestHandle;

import response.JsonResponseHandler;

/**
 * The favourite removal of api.ProductApi, which implements this.
 */
public interface FavoriteApi {

    RequestHandle deleteProduct(int favoritesId, int itemId, JsonResponseHandler<Object> callback);
}
