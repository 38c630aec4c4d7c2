/*
 * Declares three asynchronous calls that take their request fields in a parameter map and return
 * the loopj RequestHandle of the request they start; each answer reaches the JsonResponseHandler
 * typed for its result.
 */
package common;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.BannerInfo;
import com.galmetra.apartsman.model.ProductInfo;

import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home-page and activity calls of api.ProductApi, which implements this.
 */
public interface CommonApi {

    RequestHandle getBanners(HashMap<String, Object> param, JsonResponseHandler<ArrayList<BannerInfo>> callback);

    RequestHandle getFavoriteProducts(HashMap<String, Object> param, JsonResponseHandler<ArrayList<ProductInfo>> callback);

    RequestHandle getTextContent(HashMap<String, Object> param, JsonResponseHandler<String> callback);
}
