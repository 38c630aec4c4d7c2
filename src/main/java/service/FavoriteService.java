package service;

import com.loopj.android.http.RequestHandle;

import response.JsonResponseHandler;

/**
 * Favourite removal by favourite and item id; api.BuyApi implements this.
 */
public interface FavoriteService {

    RequestHandle deleteFavorite(int favoritesId, int itemId, JsonResponseHandler<Object> callback);
}
