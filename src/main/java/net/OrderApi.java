package net;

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
import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cart, order and payment calls, all taking a parameter map. getFreight builds a temporary order
 * from the cart, and submitOrder then submits; both return OrderInfo. getOrderCount's callback
 * gets one Integer. cancelOrder, deleteCartItem, confirmReceipt, sendMessage, refundOrder,
 * commentOrder and updateOrder return an untyped Object, so their callbacks carry no model.
 */
public interface OrderApi {

    /**
     * 取消订单
     * @param param
     * @param callback
     * @return
     */
    RequestHandle cancelOrder(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 获取购物车
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getShoppingCart(HashMap<String, Object> param, JsonResponseHandler<ArrayList<ShoppingCartMode>> callback);

    /**
     * 删除购物车指定商品
     * @param param
     * @param callback
     * @return
     */
    RequestHandle deleteCartItem(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 获取每种订单状态的订单数量
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getOrderCount(HashMap<String, Object> param, JsonResponseHandler<Integer> callback);

    /**
     * 获取订单列表
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getOrderList(HashMap<String, Object> param, JsonResponseHandler<ArrayList<GetOrderListMode>> callback);

    /**
     * 获取订单详情
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getOrderDetail(HashMap<String, Object> param, JsonResponseHandler<OrderDetailMode> callback);

    /**
     * 确认收货
     * @param param
     * @param callback
     * @return
     */
    RequestHandle confirmReceipt(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 获取订单状态列表
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getOrderStatusList(HashMap<String, Object> param, JsonResponseHandler<ArrayList<OrderStatusListMode>> callback);

    /**
     * Contacts customer service about an order (a work order).
     * @param param
     * @param callback
     * @return
     */
    RequestHandle sendMessage(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 申请退货
     * @param param
     * @param callback
     * @return
     */
    RequestHandle refundOrder(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 提交订单评论
     * @param param
     * @param callback
     * @return
     */
    RequestHandle commentOrder(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 获取订单的交流信息
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getDealDiscuss(HashMap<String, Object> param, JsonResponseHandler<ArrayList<DealDiscussItemMode>> callback);

    /**
     * 获取条目溢出菜单选项
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getOrderTips(HashMap<String, Object> param, JsonResponseHandler<OrderTipsMode> callback);

    /**
     * 从购物车创建临时订单
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getFreight(HashMap<String, Object> param, JsonResponseHandler<OrderInfo> callback);

    /**
     * 购物车备选地址
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getStockInfo(HashMap<String, Object> param, JsonResponseHandler<ArrayList<AddressMode>> callback);

    /**
     * 提交订单
     * @param param
     * @param callback
     * @return
     */
    RequestHandle submitOrder(HashMap<String, Object> param, JsonResponseHandler<OrderInfo> callback);

    /**
     * 更新购物车数量和发送方式
     * @param param
     * @param callback
     * @return
     */
    RequestHandle updateOrder(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 获取支付方式
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getPayMethods(HashMap<String, Object> param, JsonResponseHandler<PayMethodDataMode> callback);


    /**
     * The payment URL comes back as a plain String, whereas getWeixinPayParams returns a
     * structured WeXinPayReturnMode.
     */
    RequestHandle getPayUrl(HashMap<String, Object> param, JsonResponseHandler<String> callback);

    /**
     * 获取微信支付参数
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getWeixinPayParams(HashMap<String, Object> param, JsonResponseHandler<WeXinPayReturnMode> callback);

}
