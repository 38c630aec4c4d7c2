package api;

import com.loopj.android.http.ai_2;
import com.galmetra.apartsman.model.AddressMode;

import net.BaseApiClient;

import response.UpgradeConfirmListener;

import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName: AddressApi
 * @Description: 地址相关操作的接口层
 */
public class AddressApi extends BaseApiClient implements net.AddressApi {
    @Override
    public ai_2 getDefaultAddress(HashMap<String, Object> params, UpgradeConfirmListener<AddressMode> callback) {
        params.put("mode", "am029");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/Insert", params, callback);
    }

    @Override
    public ai_2 submitAddress(HashMap<String, Object> params, UpgradeConfirmListener<Object> callback) {
        params.put("mode", "am030");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/Delete", params, callback);
    }

    @Override
    public ai_2 updateAddress(HashMap<String, Object> params, UpgradeConfirmListener<Object> callback) {
        params.put("mode", "am031");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/Update", params, callback);
    }

    @Override
    public ai_2 getAddressList(HashMap<String, Object> params, UpgradeConfirmListener<ArrayList<AddressMode>> callback) {
        params.put("mode", "am032");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/Get", params, callback);
    }

    @Override
    public ai_2 getAddressDetail(HashMap<String, Object> params, UpgradeConfirmListener<AddressMode> callback) {
        params.put("mode", "am075");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/detail", params, callback);
    }

}
