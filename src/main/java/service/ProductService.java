package service;

import com.loopj.android.http.RequestHandle;

import api.ProductApi;

import app.session.AppPreferences;

import response.JsonResponseHandler;

import java.util.HashMap;

/**
 * api.ProductApi under the name the listing screens create, with the status change they call.
 */
public class ProductService extends ProductApi {

    /**
     * Sets the status of the items or buy requests given by type and ids[]; the same batch call as
     * ProductApi2.deleteOffer.
     */
    public RequestHandle updateStatus(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        params.put("mode", "am026");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Common/Batch", params, callback);
    }
}
