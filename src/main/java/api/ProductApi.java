/*
 * Builds request parameter maps for items, purchase listings, favorites, user details, messages,
 * search, reference lists and page content, and passes each one to an inherited request helper.
 * The reference lists are countries, currency rates, warehouses, delivery orders and banners.
 * Methods with typed arguments build a fresh map. Methods taking a HashMap add a mode value, and
 * sometimes the user ID from AppPreferences, to the caller's map, replacing any value already
 * under those keys. Every call except search goes through getWithPrefix with a path; search uses
 * getRaw with a full URL.
 */
package api;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.AccountUserInfoMode;
import com.galmetra.apartsman.model.AddressMode;
import com.galmetra.apartsman.model.BannerInfo;
import com.galmetra.apartsman.model.BuyListModel;
import com.galmetra.apartsman.model.CarBrandFirstMode;
import com.galmetra.apartsman.model.CarTowLevel;
import com.galmetra.apartsman.model.CountryListMode;
import com.galmetra.apartsman.model.DeliveryOrderMode;
import com.galmetra.apartsman.model.HomeActiveUrlMode;
import com.galmetra.apartsman.model.InStoreProListMode;
import com.galmetra.apartsman.model.MoneyRateMode;
import com.galmetra.apartsman.model.OtherUserInfo;
import com.galmetra.apartsman.model.PopProviderInfo;
import com.galmetra.apartsman.model.ProductInfo;
import com.galmetra.apartsman.model.ReManConditionMode;
import com.galmetra.apartsman.model.RecommendBuyMode;
import com.galmetra.apartsman.model.RecommendRecycleMode;
import com.galmetra.apartsman.model.SearchContactsMode;
import com.galmetra.apartsman.model.SearchMode;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.model.WareHouseMode;
import com.galmetra.apartsman.model.buy.BuyDetailModel;
import com.galmetra.apartsman.model.detail.ProductDetailsModel;
import com.galmetra.apartsman.model.provider.ProviderDetailMode;

import net.BaseApiClient;

import response.JsonResponseHandler;

import app.session.AppPreferences;

import common.CommonApi;

import service.FavoriteApi;
import service.MoneyRateApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: ProductApi
 * @Description: 商品相关操作的实现
 */
public class ProductApi extends BaseApiClient implements net.ProductApi, net.ProductApiImpl, FavoriteApi,
        MoneyRateApi, CommonApi {
    /**
     * Only mode is added, so paging, filter and user keys must all come from the caller.
     */
    @Override
    public RequestHandle getProductList(HashMap<String, Object> params, JsonResponseHandler<ArrayList<ProductInfo>> callback) {
        params.put("mode", "am079");
        return getWithPrefix("/apartsman-service-web/Items/GetMyItem", params, callback);
    }

    @Override
    public RequestHandle getFavoriteProducts(HashMap<String, Object> params, JsonResponseHandler<ArrayList<ProductInfo>> callback) {
        // Sends mode am004 to the Items/Get path with no user ID added, and expects a list of
        // ProductInfo.
        params.put("mode", "am004");
        return getWithPrefix("/apartsman-service-web/Items/Get", params, callback);
    }

    @Override
    public RequestHandle getSortSecondLevel(boolean isAutoSort, HashMap<String, Object> params, JsonResponseHandler<ArrayList<SortSecondLevel>> callback) {
        // isAutoSort picks the endpoint: true sends mode am008 to Brand/Get, the same request
        // getCarBrands makes, and false sends am007 to Type/Get. Because put replaces the old
        // value, a map reused with the other flag value carries the right mode.
        RequestHandle result;
        if (isAutoSort) {
            params.put("mode", "am008");
            result = getWithPrefix("/apartsman-service-web/Brand/Get", params, callback);
        } else {
            params.put("mode", "am007");
            result = getWithPrefix("/apartsman-service-web/Type/Get", params, callback);
        }
        return result;
    }

    @Override
    public RequestHandle getCarBrands(HashMap<String, Object> params, JsonResponseHandler<ArrayList<CarBrandFirstMode>> callback) {
        params.put("mode", "am008");
        return getWithPrefix("/apartsman-service-web/Brand/Get", params, callback);
    }

    @Override
    public RequestHandle getCarSecondLevel(HashMap<String, Object> params, JsonResponseHandler<ArrayList<CarTowLevel>> callback) {
        params.put("mode", "am008");
        // Same path and mode as getCarBrands; the only difference is type set to 2, which replaces
        // any type the caller put.
        params.put("type", 2);
        return getWithPrefix("/apartsman-service-web/Brand/Get", params, callback);
    }

    @Override
    public RequestHandle getProductDetail(int itemId, JsonResponseHandler<ProductDetailsModel> callback) {
        // Builds a fresh map, so the caller supplies only itemId; it goes in as an int under
        // itemID, beside mode am009 and the stored userID.
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemID", itemId);
        params.put("mode", "am009");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Items/selectItemsDetails", params, callback);
    }

    @Override
    public RequestHandle getBuyDetail(int itemId, JsonResponseHandler<BuyDetailModel> callback) {
        // Same shape as getProductDetail, but with mode am012 on the ProcureMent/GetDetails path
        // and a BuyDetailModel reply.
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemID", itemId);
        params.put("mode", "am012");
        params.put("userID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/ProcureMent/GetDetails", params, callback);
    }

    /**
     * {
     "mode":"am010",
     "userID":"10001",
     "searchItemIds":[100000,100001],
     "pageindex":"1",
     "pageSize":"1",
     "order":"DESC",
     "sortField":"1",
     "reommendFlag":"",
     "status":"",
     "brandID":"",
     "type":""
     }
     */
    @Override
    public RequestHandle getBuyList(int imeCode, ArrayList<Integer> searchItemIds, String pageIndex, String pageSize, String order, String sortField, String recommendFlag, int status, int brandId, int type, JsonResponseHandler<ArrayList<BuyListModel>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am010");
        // userID comes from the imeCode argument, not from AppPreferences. pageIndex and pageSize
        // arrive as Strings and are sent as Strings, while status, brandId and type are ints and
        // are always sent as numbers.
        params.put("userID", imeCode);
        params.put("searchItemIds", searchItemIds);
        params.put("pageindex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("order", order);
        params.put("sortField", sortField);
        // The key is spelled reommendFlag, as in the example above and in getContactsByFilter, and
        // it is sent exactly as written.
        params.put("reommendFlag", recommendFlag);
        params.put("status", status);
        params.put("brandID", brandId);
        params.put("type", type);
        return getWithPrefix("/apartsman-service-web/ProcureMent/selectProcureMentList", params, callback);
    }

    @Override
    public RequestHandle getProviderDetail(int userId, int merchantUserId, JsonResponseHandler<ProviderDetailMode> callback) {
        // Uses lowercase userid for the caller's ID beside merchantUserID; both values come from
        // the arguments, and nothing is read from AppPreferences.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am015");
        params.put("userid", userId);
        params.put("merchantUserID", merchantUserId);
        return getWithPrefix("/apartsman-service-web/User/selectUserDetails", params, callback);
    }

    @Override
    public RequestHandle getOtherUsers(JsonResponseHandler<ArrayList<OtherUserInfo>> callback) {
        // Only the callback is passed in; the map holds just mode am016 and the stored user ID
        // under the lowercase key userid.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am016");
        params.put("userid", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/UserFavorites/GetList", params, callback);
    }

    @Override
    public RequestHandle submitProductRating(int imeCode, int type, int itemId, JsonResponseHandler<Object> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am017");
        // userID here is the imeCode argument rather than the stored ID; the request goes to
        // UserFavorites/Insert with the type and item.
        params.put("userID", imeCode);
        params.put("type", type);
        params.put("itemID", itemId);
        return getWithPrefix("/apartsman-service-web/UserFavorites/Insert", params, callback);
    }

    @Override
    public RequestHandle getInStoreProducts(HashMap<String, Object> params, JsonResponseHandler<ArrayList<InStoreProListMode>> callback) {
        // am013 is also the mode deleteProduct sends. The two differ by path, selectFavoritesList
        // versus Delete, and deleteProduct also adds userID, favoritesID and itemID.
        params.put("mode", "am013");
        return getWithPrefix("/apartsman-service-web/UserFavorites/selectFavoritesList", params, callback);
    }

    @Override
    public RequestHandle deleteProduct(int favoritesId, int itemId, JsonResponseHandler<Object> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am013");
        params.put("userID", AppPreferences.getInstance().getUserId());
        params.put("favoritesID", favoritesId);
        params.put("itemID", itemId);
        return getWithPrefix("/apartsman-service-web/UserFavorites/Delete", params, callback);
    }

    @Override
    public RequestHandle getAccountInfo(HashMap<String, Object> params, JsonResponseHandler<AccountUserInfoMode> callback) {
        params.put("mode", "am020");
        return getWithPrefix("/apartsman-service-web/User/GetAccount", params, callback);
    }

    @Override
    public RequestHandle getAccountDetail(HashMap<String, Object> params, JsonResponseHandler<AccountUserInfoMode> callback) {
        params.put("mode", "am019");
        // vipLevel is always sent as 0 and userID as the stored ID, each replacing whatever the
        // caller put under those keys.
        params.put("vipLevel", 0);
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/User/Update", params, callback);
    }

    @Override
    public RequestHandle getPopProviderInfo(int itemId, JsonResponseHandler<PopProviderInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am014");
        // The item key is lowercase itemid here, unlike itemID in getProductDetail; each key is
        // sent exactly as spelled.
        params.put("itemid", itemId);
        return getWithPrefix("/apartsman-service-web/User/Get", params, callback);
    }

    /**
     * 发送搜索请求
     */
    @Override
    public RequestHandle search(int pageSize, String searchWord,
                                      String itemType, String pageIndex, String order,
                                      String sort, JsonResponseHandler<ArrayList<SearchMode>> callback) {
        // Uses a raw HashMap and turns pageSize into a String by concatenation, so 20 is sent as
        // "20". pageIndex is already a String and goes under pageIndex with a capital I, unlike
        // the pageindex key elsewhere in this class.
        HashMap params = new HashMap();
        params.put("mode", "am070");
        params.put("pageSize", pageSize + "");
        params.put("searchWord", searchWord);
        params.put("itemType", itemType);
        params.put("pageIndex", pageIndex);
        params.put("order", order);
        params.put("sortField", sort);

        // A complete URL is built here instead of a path, and with params it goes to getRaw; this
        // is the only method in the class that does not go through getWithPrefix.
        String url = "http://203.0.113.10:%s/solr/core1/select?"
                + "_=1458613211379&indent=on&q=MultipleFields:%s"
                + "&rows=%d&start=%d&wt=json&sort=createDate desc";

        return getRaw(url, params, callback);

    }


    @Override
    public RequestHandle getContactsByFilter(String pageSize, int pageIndex, String order, String sortField, String recommendFlag, ArrayList<Integer> searchItemIds, JsonResponseHandler<ArrayList<SearchContactsMode>> callback) {
        // pageSize is a String and pageIndex an int here, the reverse of getBuyList, and each is
        // sent with the type it arrives in.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am021");
        params.put("pageSize", pageSize);
        params.put("pageindex", pageIndex);
        params.put("order", order);
        params.put("sortField", sortField);
        params.put("reommendFlag", recommendFlag);
        params.put("searchItemIds", searchItemIds);
        return getWithPrefix("/apartsman-service-web/User/GetUserList", params, callback);
    }

    @Override
    public RequestHandle getSearchContacts(int imeCode, String sendContent, int sendType, int receiveUserID2, JsonResponseHandler<ArrayList<SearchContactsMode>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends mode am022 to Message/Insert, the same mode and path MessageApi.markMessageRead
        // uses, with sendUserID taken from AppPreferences.
        params.put("mode", "am022");
        params.put("sendUserID", AppPreferences.getInstance().getUserId());
        params.put("receiveUserID", imeCode);
        params.put("sendContent",sendContent);
        params.put("sendType",sendType);
        params.put("receiveUserID",receiveUserID2);
        return getWithPrefix("/apartsman-service-web/Message/Insert", params, callback);
    }

    @Override
    public RequestHandle getCountryList(HashMap<String, Object> params, JsonResponseHandler<ArrayList<CountryListMode>> callback) {
        // Only mode is added. The reference-list methods that follow, through getBanners, use the
        // same pattern with their own mode and path, and none adds a user ID.
        params.put("mode", "am045");
        return getWithPrefix("/apartsman-service-web/CountryName/Get", params, callback);
    }

    @Override
    public RequestHandle getMoneyRates(HashMap<String, Object> params, JsonResponseHandler<ArrayList<MoneyRateMode>> callback) {
        params.put("mode", "am053");
        return getWithPrefix("/apartsman-service-web/Type/GetMonetary", params, callback);

    }

    @Override
    public RequestHandle getWarehouses(HashMap<String, Object> params, JsonResponseHandler<ArrayList<WareHouseMode>> callback) {
        params.put("mode", "am054");
        return getWithPrefix("/apartsman-service-web/Type/GetWarehouse", params, callback);
    }

    @Override
    public RequestHandle getDeliveryOrder(HashMap<String, Object> params, JsonResponseHandler<DeliveryOrderMode> callback) {
        params.put("mode", "am078");
        return getWithPrefix("/apartsman-service-web/Type/GetDeliveryOrdersV3", params, callback);
    }

    @Override
    public RequestHandle getBanners(HashMap<String, Object> params, JsonResponseHandler<ArrayList<BannerInfo>> callback) {
        params.put("mode", "am059");
        return getWithPrefix("/apartsman-service-web/BannerPicture/Get", params, callback);
    }

    @Override
    public RequestHandle getShippingAddress(HashMap<String, Object> params, JsonResponseHandler<AddressMode> callback) {
        params.put("mode", "am073");
        // userID is set from AppPreferences after the caller filled the map, so this request
        // always carries the stored user's ID.
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/DeliveryAddress/myDeliveryAddress", params, callback);
    }

    /**
     * The user's default delivery address, as ConfirmOrderActivity loads it; the same call as
     * getShippingAddress.
     */
    public RequestHandle getDefaultAddress(HashMap<String, Object> params, JsonResponseHandler<AddressMode> callback) {
        // AddressApi.getDefaultAddress is a different request, mode am029 on
        // DeliveryAddress/Insert, so which class the caller holds decides which one runs.
        return getShippingAddress(params, callback);
    }

    @Override
    public RequestHandle getRecommendBuys(HashMap<String, Object> params, JsonResponseHandler<ArrayList<RecommendBuyMode>> callback) {
        // am087 goes to ProcureMent/GetList, while am088 and am090 go to the Items GetList and
        // GetRecycle paths; none of the three adds a user ID.
        params.put("mode", "am087");
        return getWithPrefix("/apartsman-service-web/ProcureMent/GetList", params, callback);
    }

    @Override
    public RequestHandle getRecommendRecycles(HashMap<String, Object> params, JsonResponseHandler<ArrayList<RecommendRecycleMode>> callback) {
        params.put("mode", "am088");
        return getWithPrefix("/apartsman-service-web/Items/GetList", params, callback);
    }

    @Override
    public RequestHandle getProductRecommendations(HashMap<String, Object> params, JsonResponseHandler<ArrayList<ProductInfo>> callback) {
        params.put("mode", "am090");
        return getWithPrefix("/apartsman-service-web/Items/GetRecycle", params, callback);
    }

    @Override
    public RequestHandle getHomeActiveUrl(HashMap<String, Object> params, JsonResponseHandler<HomeActiveUrlMode> callback) {
        params.put("mode","am098");
        // The only path in this class outside /apartsman-service-web; it sits under /wechatshare,
        // with mode am098.
        return getWithPrefix("/wechatshare/BannerDetail/detailsInterface",params,callback);
    }

    @Override
    public RequestHandle getTextContent(HashMap<String, Object> params, JsonResponseHandler<String> callback) {
        // Sends mode am100 to Login/insertUserActive and types the reply as a String.
        params.put("mode","am100");
        return getWithPrefix("/apartsman-service-web/Login/insertUserActive",params,callback);
    }

    @Override
    public RequestHandle updateProductStatus(HashMap<String, Object> params,JsonResponseHandler<Object> callback) {
        params.put("mode","am105");
        // Sends mode am105 to vinSearch/get; the reply is typed only as Object.
        return getWithPrefix("/apartsman-service-web/vinSearch/get",params,callback);
    }

    @Override
    public RequestHandle getReManConditions(HashMap<String, Object> params, JsonResponseHandler<List<ReManConditionMode>> callback) {
        params.put("mode","am106");
        // The only method here whose reply is typed as a List rather than an ArrayList.
        return getWithPrefix("/apartsman-service-web/itemCategory/selectRemanufacture",params,callback);
    }

    @Override
    public RequestHandle getAgreementText(HashMap<String, Object> params, JsonResponseHandler<String> callback) {
        params.put("mode","am107");
        // Like getTextContent, expects a String reply; only mode am107 is added before the request
        // goes to the internalInformation path.
        return getWithPrefix("/apartsman-service-web/internalInformation/selectInternalInformation",params,callback);
    }

}
