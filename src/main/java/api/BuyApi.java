package api;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.BuyListModel;
import com.galmetra.apartsman.model.InStoreProListMode;

import response.JsonResponseHandler;

import service.FavoriteService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ProductApi under the name the listing, favourite and warehouse screens create, with the names
 * they call.
 */
public class BuyApi extends ProductApi implements FavoriteService {

    /**
     * The buy-request list; the same call as getBuyList.
     */
    public RequestHandle getProcureList(int userId, ArrayList<Integer> searchItemIds, String pageIndex, String pageSize, String order, String sortField, String recommendFlag, int status, int brandId, int type, JsonResponseHandler<ArrayList<BuyListModel>> callback) {
        return getBuyList(userId, searchItemIds, pageIndex, pageSize, order, sortField, recommendFlag, status, brandId, type, callback);
    }

    /**
     * The user's favourites of one type (1 item, 2 buy request, 3 provider), unpaged; the same
     * call as getInStoreProducts.
     */
    public RequestHandle getStoryProducts(int userId, int type, JsonResponseHandler<ArrayList<InStoreProListMode>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userID", userId);
        params.put("type", type);
        return getInStoreProducts(params, callback);
    }

    /**
     * Removes a favourite; the same call as deleteProduct.
     */
    @Override
    public RequestHandle deleteFavorite(int favoritesId, int itemId, JsonResponseHandler<Object> callback) {
        return deleteProduct(favoritesId, itemId, callback);
    }
}
