/*
 * Implements the order, cart and payment service interfaces as thin wrappers over
 * BaseApiClient.getWithPrefix. Each method that builds a request writes two entries into the
 * caller's params map, a fixed "mode" code and the current user ID read from AppPreferences. It
 * then passes the map, a fixed /apartsman-service-web path and the typed JsonResponseHandler to
 * getWithPrefix and returns the RequestHandle it gets back. The class declares no fields, so calls
 * can come in any order, and the only input they share is the user ID held by AppPreferences.
 * queryOrderTips and saveWarehouse add nothing of their own and only forward to getOrderTips and
 * getFreight.
 */
package api;

import app.session.AppPreferences;
import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.AddressMode;
import com.galmetra.apartsman.model.DealDiscussItemMode;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.model.OrderDetailMode;
import com.galmetra.apartsman.model.OrderInfo;
import com.galmetra.apartsman.model.OrderStatusListMode;
import com.galmetra.apartsman.model.OrderTipsMode;
import com.galmetra.apartsman.model.PayMethodDataMode;
import com.galmetra.apartsman.model.WeXinPayReturnMode;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartMode;

import net.BaseApiClient;

import response.JsonResponseHandler;

import service.CartApi;
import service.OrderService;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderApi extends BaseApiClient implements net.OrderApi, CartApi, OrderService {
    @Override
    public RequestHandle cancelOrder(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        // params is changed in place, and put replaces any "mode" or "userID" the caller already
        // set, so after this call the caller's map holds am033 and the stored user ID; a null map
        // throws NullPointerException here, before any request is made.
        params.put("mode","am033");
        // The user ID is read from AppPreferences on each call rather than kept in a field, so a
        // request sent after the stored user changes carries the new ID.
        params.put("userID",AppPreferences.getInstance().getUserId());
        // The RequestHandle from getWithPrefix is returned unchanged so the caller can hold on to
        // the pending request, while the reply goes to responseHandler, which is typed Object
        // here, so no result model is declared for this call.
        return getWithPrefix("/apartsman-service-web/ShoppingCart/Insert", params, responseHandler);
    }

    /**
     * Reusing one params map across calls works only because each method overwrites mode and
     * userID; every other key a previous call left in the map is sent again with this request.
     */
    @Override
    public RequestHandle getShoppingCart(HashMap<String, Object> params, JsonResponseHandler<ArrayList<ShoppingCartMode>> responseHandler) {
        params.put("mode","am067");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/ShoppingCart/GetList", params, responseHandler);
    }

    @Override
    public RequestHandle deleteCartItem(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode","am035");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/ShoppingCart/Delete", params, responseHandler);
    }

    /**
     * The handler is typed Integer, so the reply is expected to parse to a single count rather
     * than a model.
     */
    @Override
    public RequestHandle getOrderCount(HashMap<String, Object> params, JsonResponseHandler<Integer> responseHandler) {
        params.put("mode","am036");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/OrderMaster/Insert_Three", params, responseHandler);
    }

    /**
     * Any paging or filter keys must already be in params, since only the am037 code and the user
     * ID are added before the map is sent.
     */
    @Override
    public RequestHandle getOrderList(HashMap<String, Object> params, JsonResponseHandler<ArrayList<GetOrderListMode>> responseHandler) {
        params.put("mode","am037");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/OrderMaster/Get", params, responseHandler);
    }

    /**
     * The order to look up has to be named by the caller in params; this method adds nothing
     * beyond the am038 code and the user ID.
     */
    @Override
    public RequestHandle getOrderDetail(HashMap<String, Object> params, JsonResponseHandler<OrderDetailMode> responseHandler) {
        params.put("mode","am038");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/OrderMaster/GetDetails", params, responseHandler);
    }

    @Override
    public RequestHandle confirmReceipt(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode","am085");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/OrderMaster/InsertOrderDvidenceV4", params, responseHandler);
    }

    /**
     * The reply is parsed as a list of OrderStatusListMode for whatever keys the caller put in
     * params alongside the am040 code.
     */
    @Override
    public RequestHandle getOrderStatusList(HashMap<String, Object> params, JsonResponseHandler<ArrayList<OrderStatusListMode>> responseHandler) {
        params.put("mode","am040");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/OrderMaster/orderStatus", params, responseHandler);
    }

    @Override
    public RequestHandle sendMessage(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode","am041");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/WorkOrder/Insert", params, responseHandler);
    }

    @Override
    public RequestHandle refundOrder(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode","am042");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Common/UpdateOrderStatus", params, responseHandler);
    }

    @Override
    public RequestHandle commentOrder(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode","am047");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/ItemReview/Insert", params, responseHandler);
    }

    @Override
    public RequestHandle getDealDiscuss(HashMap<String, Object> params, JsonResponseHandler<ArrayList<DealDiscussItemMode>> responseHandler) {
        params.put("mode","am048");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/ItemReview/Get", params, responseHandler);
    }

    /**
     * queryOrderTips forwards here, so changing this code or path changes both calls.
     */
    @Override
    public RequestHandle getOrderTips(HashMap<String, Object> params, JsonResponseHandler<OrderTipsMode> responseHandler) {
        params.put("mode","am056");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/CornerMark/Get", params, responseHandler);
    }

    /**
     * The badge counts under the name ProductDetailActivity calls; the same call as getOrderTips.
     */
    public RequestHandle queryOrderTips(HashMap<String, Object> params, JsonResponseHandler<OrderTipsMode> responseHandler) {
        return getOrderTips(params, responseHandler);
    }

    /**
     * getFreight and submitOrder share the OrderInfo result type and differ only in mode code and
     * path. Keep each code with its own path when editing either one.
     */
    @Override
    public RequestHandle getFreight(HashMap<String, Object> params, JsonResponseHandler<OrderInfo> responseHandler) {
        params.put("mode","am058");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/OrderMaster/GetFreight", params, responseHandler);
    }

    /**
     * The freight and totals of the items (itemList) taken at the chosen warehouse (warehouseID);
     * the same call as getFreight.
     */
    public RequestHandle saveWarehouse(HashMap<String, Object> params, JsonResponseHandler<OrderInfo> responseHandler) {
        // Because the same map is forwarded, getFreight's put calls still write mode and userID
        // into the caller's params.
        return getFreight(params, responseHandler);
    }

    @Override
    public RequestHandle getStockInfo(HashMap<String, Object> params, JsonResponseHandler<ArrayList<AddressMode>> responseHandler) {
        params.put("mode","am068");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/GetSingle", params, responseHandler);
    }

    @Override
    public RequestHandle submitOrder(HashMap<String, Object> params, JsonResponseHandler<OrderInfo> responseHandler) {
        params.put("mode","am069");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/OrderMaster/GetFreightV3", params, responseHandler);
    }

    @Override
    public RequestHandle updateOrder(HashMap<String, Object> params, JsonResponseHandler<Object> responseHandler) {
        params.put("mode","am076");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/logistics/add", params, responseHandler);
    }

    /**
     * The reply is a single PayMethodDataMode object, not a list.
     */
    @Override
    public RequestHandle getPayMethods(HashMap<String, Object> params, JsonResponseHandler<PayMethodDataMode> responseHandler) {
        params.put("mode","am074");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/OrderMaster/GetPay", params, responseHandler);
    }

    /**
     * The handler is typed String, so the reply is read as one text value rather than a model.
     */
    @Override
    public RequestHandle getPayUrl(HashMap<String, Object> params, JsonResponseHandler<String> responseHandler) {
        params.put("mode", "am089");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/payment/payno", params, responseHandler);
    }

    @Override
    public RequestHandle getWeixinPayParams(HashMap<String, Object> params, JsonResponseHandler<WeXinPayReturnMode> responseHandler) {
        params.put("mode", "am099");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/wechatpay/whchatPay", params, responseHandler);
    }
}
