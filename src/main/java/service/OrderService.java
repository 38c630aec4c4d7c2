/*
 * Declares two asynchronous order calls, each taking its fields in a parameter map and returning
 * the loopj RequestHandle; the status list arrives parsed, the cancel answer as plain Object.
 */
package service;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.OrderStatusListMode;

import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Order calls of api.OrderApi, which implements this.
 */
public interface OrderService {

    RequestHandle cancelOrder(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    RequestHandle getOrderStatusList(HashMap<String, Object> param, JsonResponseHandler<ArrayList<OrderStatusListMode>> callback);
}
