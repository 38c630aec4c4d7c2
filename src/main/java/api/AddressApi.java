/*
 * Sends delivery-address requests by adding a mode value and the current userID from
 * AppPreferences to the caller's map, then passing it with a DeliveryAddress path to the inherited
 * getWithPrefix. The last two methods only forward to earlier ones under other names. Because the
 * map belongs to the caller, both added keys stay in it after the call.
 */
package api;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.AddressMode;

import net.BaseApiClient;

import response.JsonResponseHandler;

import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName: AddressApi
 * @Description: 地址相关操作的接口层
 */
public class AddressApi extends BaseApiClient implements net.AddressApi {
    @Override
    public RequestHandle getDefaultAddress(HashMap<String, Object> params, JsonResponseHandler<AddressMode> callback) {
        params.put("mode", "am029");
        // This put comes after the caller filled the map, so it replaces any userID they supplied;
        // every request in this class carries the stored user's ID.
        params.put("userID", AppPreferences.getInstance().getUserId());
        // Sends mode am029 to the DeliveryAddress/Insert path and expects an AddressMode reply.
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/Insert", params, callback);
    }

    @Override
    public RequestHandle submitAddress(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        params.put("mode", "am030");
        params.put("userID", AppPreferences.getInstance().getUserId());
        // Sends mode am030 to the DeliveryAddress/Delete path; deleteAddresses below reaches this
        // same request.
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/Delete", params, callback);
    }

    @Override
    public RequestHandle updateAddress(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        params.put("mode", "am031");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/Update", params, callback);
    }

    @Override
    public RequestHandle getAddressList(HashMap<String, Object> params, JsonResponseHandler<ArrayList<AddressMode>> callback) {
        params.put("mode", "am032");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/Get", params, callback);
    }

    @Override
    public RequestHandle getAddressDetail(HashMap<String, Object> params, JsonResponseHandler<AddressMode> callback) {
        params.put("mode", "am075");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/detail", params, callback);
    }

    /**
     * The address list under the name ManageAddressActivity calls; the same call as getAddressList.
     */
    public RequestHandle getAddresses(HashMap<String, Object> params, JsonResponseHandler<ArrayList<AddressMode>> callback) {
        // So params gets mode am032 and the stored userID and goes to DeliveryAddress/Get, exactly
        // as a direct getAddressList call would.
        return getAddressList(params, callback);
    }

    /**
     * Deletes the addresses in ids[]; the same call as submitAddress.
     */
    public RequestHandle deleteAddresses(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        // So params leaves with mode am030 and the stored userID added, and the request goes to
        // the Delete path.
        return submitAddress(params, callback);
    }

}
