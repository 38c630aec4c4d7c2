/*
 * Implements PublishApi as thin wrappers over BaseApiClient.getWithPrefix for publishing items and
 * offers and for managing offers and quotes. Most methods put a fixed "mode" code into the
 * caller's params map, and some also add the stored user ID from AppPreferences. Each method then
 * passes the map, a fixed /apartsman-service-web path and the handler on, and returns the
 * RequestHandle it gets back. The class declares no fields, so the calls share nothing but the
 * params map each caller supplies.
 */
package api;

import app.session.AppPreferences;
import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.MyOfferPriceListMode;
import com.galmetra.apartsman.model.OfferPriceDetailMode;
import com.galmetra.apartsman.model.PublishSuccessReturnMode;
import com.galmetra.apartsman.model.SingleOfferPriceListMode;
import com.galmetra.apartsman.model.editproduct.UpdateProReturnMode;

import net.BaseApiClient;
import net.PublishApi;

import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductApi2 extends BaseApiClient implements PublishApi {

    /**
     * Sends params exactly as given, with no mode code and no user ID added, so everything the
     * server needs must already be in the map; publishOffer below works the same way.
     */
    @Override
    public RequestHandle publishProduct(HashMap<String, Object> params, JsonResponseHandler<PublishSuccessReturnMode> responseHandler) {
        return getWithPrefix("/apartsman-service-web/Items/insertItems", params, responseHandler);
    }

    @Override
    public RequestHandle publishOffer(HashMap<String, Object> params, JsonResponseHandler<PublishSuccessReturnMode> responseHandler) {
        return getWithPrefix("/apartsman-service-web/ProcureMent/insertProcureMent", params, responseHandler);
    }

    /**
     * put overwrites any mode or userID the caller set, so the request always carries am026 and
     * the user ID stored in AppPreferences.
     */
    @Override
    public RequestHandle deleteOffer(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode", "am026");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Common/Batch", params, responseHandler);
    }

    /**
     * The handler is typed UpdateProReturnMode, so the reply is parsed into that model, unlike the
     * Object-typed calls around it.
     */
    @Override
    public RequestHandle updateProduct(HashMap<String, Object> params, JsonResponseHandler<UpdateProReturnMode> responseHandler) {
        params.put("mode", "am071");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Common/ReadModel", params, responseHandler);
    }

    /**
     * acceptOffer, rejectOffer and cancelOffer each pair one mode code with one path, so when one
     * of them is edited, its code and path have to stay together.
     */
    @Override
    public RequestHandle acceptOffer(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode", "am027");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Common/UpdateV4", params, responseHandler);
    }

    @Override
    public RequestHandle rejectOffer(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode", "am050");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/UserEnterprise/InsertV4", params, responseHandler);
    }

    @Override
    public RequestHandle cancelOffer(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode", "am061");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Quote/Insert", params, responseHandler);
    }

    @Override
    public RequestHandle getSingleOfferPrices(HashMap<String, Object> params, JsonResponseHandler<ArrayList<SingleOfferPriceListMode>> responseHandler) {
        // Only "mode" is added here. Any userID has to come from the caller, and the same holds
        // for updateQuoteStatus, getMyQuoteList and deleteQuotes.
        params.put("mode", "am062");
        return getWithPrefix("/apartsman-service-web/Quote/Get", params, responseHandler);
    }

    /**
     * Unlike the quote calls around it, this one adds the stored userID itself, so any userID
     * already in the caller's map is replaced.
     */
    @Override
    public RequestHandle getQuoteDetail(HashMap<String, Object> params, JsonResponseHandler<OfferPriceDetailMode> responseHandler) {
        params.put("mode", "am063");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Quote/GetDetails", params, responseHandler);
    }

    @Override
    public RequestHandle updateQuoteStatus(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode", "am064");
        return getWithPrefix("/apartsman-service-web/Quote/Update", params, responseHandler);
    }

    @Override
    public RequestHandle getMyQuoteList(HashMap<String, Object> params,JsonResponseHandler<ArrayList<MyOfferPriceListMode>> responseHandler) {
        params.put("mode", "am065");
        return getWithPrefix("/apartsman-service-web/Quote/GetList", params, responseHandler);
    }

    @Override
    public RequestHandle deleteQuotes(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode", "am066");
        return getWithPrefix("/apartsman-service-web/Quote/Delete", params, responseHandler);
    }
}
