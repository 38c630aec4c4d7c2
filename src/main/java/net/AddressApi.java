package net;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.AddressMode;
import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shipping-address calls. Each takes a loose parameter map and returns an RequestHandle; results arrive
 * through the callback, as a list for getAddressList and a single AddressMode for the detail and
 * default lookups.
 */
public interface AddressApi {

	/**
	 * 提交收货地址
	 * @param param
	 * @param callback
	 * @return
	 */
	RequestHandle submitAddress(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

	/**
	 * 修改收货地址
	 * @param param
	 * @param callback
	 * @return
	 */
	RequestHandle updateAddress(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

	/**
	 * 获取收货地址列表
	 * @param param
	 * @param callback
	 * @return
	 */
	RequestHandle getAddressList(HashMap<String, Object> param, JsonResponseHandler<ArrayList<AddressMode>> callback);

	/**
	 * 获取收货地址详情
	 * @param param
	 * @param callback
	 * @return
	 */
	RequestHandle getAddressDetail(HashMap<String, Object> param, JsonResponseHandler<AddressMode> callback);


	/**
	 * 获取默认的收货地址
	 * @return
	 */
	RequestHandle getDefaultAddress(HashMap<String, Object> param, JsonResponseHandler<AddressMode> callback);
}
