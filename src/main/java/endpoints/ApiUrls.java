/*
 * Holds the constants the networking code builds requests from: relative endpoint paths, two int
 * codes, search query templates, storage settings and base addresses. Each path begins with a
 * slash, and all but two share one service prefix, so a request address is formed by appending a
 * path to a base such as API_BASE_URL. JsonResponseHandler compares a failed response's error_code
 * with ERROR_CODE_1008 to decide when to throw OAuthException. The class has no methods;
 * API_BASE_URL and STATIC_BASE_URL are its only non-final fields, so only they can change at
 * runtime.
 */
package endpoints;

/**
 * 类说明 请求地址
 */
public class ApiUrls {

    // region Path values

    public static final String SEND_PATH = "/apartsman-service-web/Send/Send";
    /**
     * Paths carry no host. Each value is sent exactly as written, so changing any character,
     * including case, changes the route the server receives.
     */
    public static final String REGISTER_PATH = "/apartsman-service-web/Register/Register";
    public static final String LOGIN_PATH = "/apartsman-service-web/Login/Login";
    public static final String TYPE_GET_PATH = "/apartsman-service-web/Type/Get";

    public static final String BRAND_GET_PATH = "/apartsman-service-web/Brand/Get";
    public static final String ITEM_GET_PATH = "/apartsman-service-web/Items/Get";

    public static final String ITEM_DETAILS_PATH = "/apartsman-service-web/Items/selectItemsDetails";//配件详细信息

    public static final String ITEM_INSERT_PATH = "/apartsman-service-web/Items/insertItems";

    public static final String PROCUREMENT_LIST_PATH = "/apartsman-service-web/ProcureMent/selectProcureMentList";//求购列表


    public static final String PROCUREMENT_INSERT_PATH = "/apartsman-service-web/ProcureMent/insertProcureMent";//求购订单添加

    public static final String PROCUREMENT_DETAILS_PATH = "/apartsman-service-web/ProcureMent/GetDetails";//求购订单详细信息

    public static final String USER_DETAILS_PATH = "/apartsman-service-web/User/selectUserDetails";//求购订单对应user详细信息

    public static final String FAVORITE_INSERT_PATH = "/apartsman-service-web/UserFavorites/Insert";//可添加,删除收藏

    public static final String FAVORITE_DELETE_PATH = "/apartsman-service-web/UserFavorites/Delete";

    public static final String FAVORITE_LIST_PATH = "/apartsman-service-web/UserFavorites/GetList";


    public static final String USER_GET_PATH = "/apartsman-service-web/User/Get";//id条件查询单个
    public static final String FAVORITE_SELECT_LIST_PATH = "/apartsman-service-web/UserFavorites/selectFavoritesList";//收藏列表

    /**
     * Shares its trailing comment with USER_UPDATE_INFO_PATH, yet the two end in different actions
     * (Update and UpdateUser). The route text, not the comment, tells them apart.
     */
    public static final String USER_UPDATE_PATH = "/apartsman-service-web/User/Update";//修改用户信息
    public static final String USER_ACCOUNT_PATH = "/apartsman-service-web/User/GetAccount";

    public static final String USER_LIST_PATH = "/apartsman-service-web/User/GetUserList";//用户对应公司列表

    public static final String MESSAGE_INSERT_PATH = "/apartsman-service-web/Message/Insert";

    public static final String MESSAGE_GET_PATH = "/apartsman-service-web/Message/Get";
    public static final String MESSAGE_DELETE_PATH = "/apartsman-service-web/Message/Delete";
    public static final String MESSAGE_UPDATE_PATH = "/apartsman-service-web/Message/Update";
    /**
     * The Common segment holds several unrelated actions: Batch here, then ReadModel, UpdateV4,
     * UpdateOrderStatus and selectOSSParams further down. Each is its own route.
     */
    public static final String COMMON_BATCH_PATH = "/apartsman-service-web/Common/Batch";

    public static final String COMMON_READ_MODEL_PATH = "/apartsman-service-web/Common/ReadModel";//修改阅读状态


    public static final String COMMON_UPDATE_V4_PATH = "/apartsman-service-web/Common/UpdateV4";//修改状态

    public static final String ADDRESS_INSERT_PATH = "/apartsman-service-web/DeliveryAddress/Insert";


    public static final String ADDRESS_DELETE_PATH = "/apartsman-service-web/DeliveryAddress/Delete";
    public static final String ADDRESS_UPDATE_PATH = "/apartsman-service-web/DeliveryAddress/Update";

    public static final String ADDRESS_GET_PATH = "/apartsman-service-web/DeliveryAddress/Get";//地址列表

    /**
     * CART_GET_PATH and CART_LIST_PATH, declared a few lines below among the quote routes, end in
     * different actions (Get and GetList). One cannot stand in for the other.
     */
    public static final String CART_INSERT_PATH = "/apartsman-service-web/ShoppingCart/Insert";
    public static final String CART_GET_PATH = "/apartsman-service-web/ShoppingCart/Get";
    public static final String CART_DELETE_PATH = "/apartsman-service-web/ShoppingCart/Delete";
    public static final String QUOTE_UPDATE_PATH = "/apartsman-service-web/Quote/Update";
    public static final String QUOTE_LIST_PATH = "/apartsman-service-web/Quote/GetList";
    public static final String QUOTE_DELETE_PATH = "/apartsman-service-web/Quote/Delete";
    public static final String CART_LIST_PATH = "/apartsman-service-web/ShoppingCart/GetList";
    public static final String ADDRESS_SINGLE_PATH = "/apartsman-service-web/DeliveryAddress/GetSingle";//地址单个
    /**
     * Distinct from ORDER_FREIGHT_PATH further down. The two differ only by the trailing V3 in the
     * action name.
     */
    public static final String ORDER_FREIGHT_V3_PATH = "/apartsman-service-web/OrderMaster/GetFreightV3";

    public static final String MY_ADDRESS_LIST_PATH = "/apartsman-service-web/DeliveryAddress/myDeliveryAddress";//保存到本地地址列表

    public static final String ORDER_PAY_PATH = "/apartsman-service-web/OrderMaster/GetPay";//查询账号金额
    public static final String ADDRESS_DETAIL_PATH = "/apartsman-service-web/DeliveryAddress/detail";//根据地址ID获取对应信息

    public static final String LOGISTICS_ADD_PATH = "/apartsman-service-web/logistics/add";//提交物流信息

    public static final String MY_ITEM_LIST_PATH = "/apartsman-service-web/Items/GetMyItem";//自己的配件信息

    public static final String PROCUREMENT_GET_LIST_PATH = "/apartsman-service-web/ProcureMent/GetList";
    public static final String ITEM_LIST_PATH = "/apartsman-service-web/Items/GetList";//配件列表

    public static final String PAYMENT_NO_PATH = "/apartsman-service-web/payment/payno";//获取paymentNo

    public static final String ITEM_RECYCLE_PATH = "/apartsman-service-web/Items/GetRecycle";//获取回收站

    //聊天
    public static final String CHAT_MESSAGE_INSERT_PATH = "/apartsman-service-web/Easemobmessage/Insert";//保存聊天记录

    public static final String CHAT_MESSAGE_GET_PATH = "/apartsman-service-web/Easemobmessage/Get";//获取im未读信息

    public static final String CHAT_MESSAGE_DELETE_PATH = "/apartsman-service-web/Easemobmessage/Delete";


    /**
     * The thirdpartylogin segment collects two per-provider logins, binding and registration here,
     * plus JOIN_LOGIN_BIND_PATH near the end of the path region.
     */
    public static final String WECHAT_LOGIN_PATH = "/apartsman-service-web/thirdpartylogin/wechatlogin";//微信登录

    public static final String QQ_LOGIN_PATH = "/apartsman-service-web/thirdpartylogin/qqlogin";//QQ登录
    public static final String LOGIN_BINDING_PATH = "/apartsman-service-web/thirdpartylogin/loginBinding";//第三方登录绑定

    public static final String THIRD_PARTY_REGISTER_PATH = "/apartsman-service-web/thirdpartylogin/register";//第三方登录注册接口
    /**
     * Unlike the service paths, this one sits under /wechatshare. That is the same segment the
     * share templates at the end of the class append to API_BASE_URL.
     */
    public static final String BANNER_DETAIL_PATH = "/wechatshare/BannerDetail/detailsInterface";//banner详情



    public static final String WECHAT_PAY_PATH = "/apartsman-service-web/wechatpay/whchatPay";//微信支付提交账单号


    public static final String USER_ACTIVE_INSERT_PATH = "/apartsman-service-web/Login/insertUserActive";//保存用户登录信息

    public static final String COMMENT_INSERT_PATH = "/apartsman-service-web/comment/insertComment";//评论提要


    public static final String ORDER_INSERT_THREE_PATH = "/apartsman-service-web/OrderMaster/Insert_Three";

    public static final String ORDER_GET_PATH = "/apartsman-service-web/OrderMaster/Get";
    public static final String ORDER_DETAILS_PATH = "/apartsman-service-web/OrderMaster/GetDetails";
    public static final String ORDER_EVIDENCE_INSERT_PATH = "/apartsman-service-web/OrderMaster/InsertOrderDvidenceV4";
    public static final String ORDER_STATUS_PATH = "/apartsman-service-web/OrderMaster/orderStatus";

    public static final String WORK_ORDER_INSERT_PATH = "/apartsman-service-web/WorkOrder/Insert";

    public static final String COMMON_UPDATE_ORDER_STATUS_PATH = "/apartsman-service-web/Common/UpdateOrderStatus";//修改订单状态

    public static final String PASSWORD_GET_PATH = "/apartsman-service-web/Register/GetPwd";

    public static final String FEEDBACK_INSERT_PATH = "/apartsman-service-web/UserFeedback/Insert";//意见反馈

    public static final String COUNTRY_NAME_PATH = "/apartsman-service-web/CountryName/Get";

    public static final String REVIEW_INSERT_PATH = "/apartsman-service-web/ItemReview/Insert";//配件留言添加，提问条件

    public static final String VERSION_GET_PATH = "/apartsman-service-web/UpdateVersions/Get";
    public static final String REVIEW_GET_PATH = "/apartsman-service-web/ItemReview/Get";

    public static final String USER_HEAD_UPDATE_PATH = "/apartsman-service-web/User/UpdateHeadV4";

    public static final String ENTERPRISE_INSERT_PATH = "/apartsman-service-web/UserEnterprise/InsertV4";

    public static final String FEEDBACK_GET_PATH = "/apartsman-service-web/UserFeedback/Get";

    public static final String TYPE_MONETARY_PATH = "/apartsman-service-web/Type/GetMonetary";

    public static final String TYPE_WAREHOUSE_PATH = "/apartsman-service-web/Type/GetWarehouse";
    public static final String TYPE_DELIVERY_ORDERS_PATH = "/apartsman-service-web/Type/GetDeliveryOrdersV3";
    public static final String CORNER_MARK_PATH = "/apartsman-service-web/CornerMark/Get";

    public static final String USER_UPDATE_INFO_PATH = "/apartsman-service-web/User/UpdateUser";//修改用户信息

    public static final String ORDER_FREIGHT_PATH = "/apartsman-service-web/OrderMaster/GetFreight";
    public static final String BANNER_PICTURE_PATH = "/apartsman-service-web/BannerPicture/Get";
    public static final String QUOTE_INSERT_PATH = "/apartsman-service-web/Quote/Insert";
    public static final String QUOTE_GET_PATH = "/apartsman-service-web/Quote/Get";
    public static final String QUOTE_DETAILS_PATH = "/apartsman-service-web/Quote/GetDetails";//报价详细列表

    public static final int ERROR_CODE_1007 = 1007;
    /**
     * A failed response whose error_code equals this value becomes an OAuthException in
     * JsonResponseHandler rather than a plain ServiceException. The parse tasks then hand it to
     * the handler's OAuthListener when one is set.
     */
    public static final int ERROR_CODE_1008 = 1008;//token已过期
    /**
     * 配件/留言列表   /apartsman-service-web/comment/selectCommentByParamsPage
     */
    public static final String COMMENT_PAGE_PATH = "/apartsman-service-web/comment/selectCommentByParamsPage";

    /**
     * WX、QQ  绑定注册信息接口      /apartsman-service-web/thirdpartylogin/joinLoginBindRegister
     */
    public static final String JOIN_LOGIN_BIND_PATH = "/apartsman-service-web/thirdpartylogin/joinLoginBindRegister";
    /**
     * OSS参数请求  /apartsman-service-web/Common/selectOSSParams
     */
    public static final String OSS_PARAMS_PATH = "/apartsman-service-web/Common/selectOSSParams";

    public static final String VIN_SEARCH_PATH = "/apartsman-service-web/vinSearch/get";   // VIN码查询

    public static final String REMANUFACTURE_PATH = "/apartsman-service-web/itemCategory/selectRemanufacture";// 客户认知的翻新件

    public static final String INTERNAL_INFO_PATH = "/apartsman-service-web/internalInformation/selectInternalInformation"; // 站内消息
    /**
     * Has no service prefix, so it resolves directly under whichever base it is appended to.
     */
    public static final String REFRESH_TOKEN_PATH = "/UserInfo/RefreshToken";


    // endregion


    public static final String EMPTY_PATH = "";

    // region API Addresses


    public static final String SOLR_SEARCH_FORMAT_IP = "http://203.0.113.10:%s/solr/core1/select?_=1458613211379&indent=on&q=MultipleFields:%s&rows=%d&start=%d&wt=json&sort=createDate desc";
    /**
     * Filled with String.format taking, in order, a host (%s), the query term (%s), the page size
     * (%d) and the offset (%d). For example, format(SOLR_SEARCH_FORMAT, USERS_SOLR_HOST, term, 20,
     * 40) asks for the third page of 20 results, newest createDate first. The term is inserted as
     * given, without encoding. A non-integer for either %d throws
     * IllegalFormatConversionException. The _IP variant above fixes the host and takes a port as
     * its first %s.
     */
    public static final String SOLR_SEARCH_FORMAT = "%s/solr/core1/select?_=1458613211379&indent=on&q=MultipleFields:%s&rows=%d&start=%d&wt=json&sort=createDate desc";
    /**
     * Host values for the first %s of SOLR_SEARCH_FORMAT. They end without a slash because the
     * format supplies the one before solr. This host relies on the scheme's default port, while
     * USERS_SOLR_HOST names its port explicitly.
     */
    public static final String ITEMS_SOLR_HOST = "http://itemsorl.marketplace.example";

    public static final String EMPTY_ITEMS_VALUE = "";
    public static final String USERS_SOLR_HOST = "http://usersorl.marketplace.example:8011";
    // endregion

    // region OSS settings

    public static final String OSS_ENDPOINT = "oss-ap-southeast-1.aliyuncs.com";
    public static final String OSS_ACCESS_KEY_ID = "";
    public static final String OSS_ACCESS_KEY_SECRET = "";
    /**
     * The endpoint and bucket name are bare names without a scheme, unlike the http base addresses
     * below.
     */
    public static final String OSS_BUCKET_NAME = "apartsman-images";

    // endregion

    // Server addresses

    public static String API_BASE_URL = "http://api.marketplace.example";
    /**
     * Unlike API_BASE_URL, this base ends with a slash, so text appended to it should not start
     * with one. Both bases are public and non-final, so any code can repoint them.
     */
    public static String STATIC_BASE_URL = "http://static.marketplace.example/";

    /**
     * These templates are concatenated once, when the class initializes, because API_BASE_URL is
     * not final and so is no compile-time constant. Reassigning API_BASE_URL later leaves all
     * three share templates on the old base. API_BASE_URL has to stay declared above them.
     */
    public static final String WECHAT_QUOTE_SHARE_URL = API_BASE_URL + "/wechatshare/index/quote?itemID=%s";
    /**
     * Three %s slots, in order: item id, language and time. The quote template above has a single
     * slot; String.format ignores any extra arguments passed to it.
     */
    public static final String WECHAT_ITEM_SHARE_URL = API_BASE_URL + "/wechatshare/index/get?itemID=%s&language=%s&time=%s";
    /**
     * Same shape as the item template, with the user id in the first slot.
     */
    public static final String WECHAT_USER_SHARE_URL = API_BASE_URL + "/wechatshare/index/userPage?userID=%s&language=%s&time=%s";
}
