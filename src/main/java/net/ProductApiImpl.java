package net;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.buy.BuyDetailModel;

import response.JsonResponseHandler;

/**
 * The buy-request detail and favourite removal of api.ProductApi, which implements this.
 */
public interface ProductApiImpl {

	RequestHandle getBuyDetail(int id, JsonResponseHandler<BuyDetailModel> callback);

	RequestHandle deleteProduct(int favoritesId, int itemId, JsonResponseHandler<Object> callback);
}
