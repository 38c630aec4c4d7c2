/*
 * Product, buyer, provider, catalogue and account lookups, plus a few updates. Each call returns
 * loopj's RequestHandle for the request in flight, and the parsed result arrives later through a
 * JsonResponseHandler typed to a model, a list of models, a String or an untyped Object. The first
 * calls take explicit ints and strings such as ids, page index, page size and filter values. Most
 * later calls take a loose HashMap whose keys are decided by the implementation, so callers must
 * know which keys each endpoint expects.
 */
package net;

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

import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Failures and parse errors reach the caller only through the handler, because the returned handle
 * carries no result.
 */
public interface ProductApi {

	/**
	 * 提交评分
	 * @param dealNo
	 * @param productRank
	 * @param omitRank
	 * @param callback
	 * @return
	 */
	RequestHandle submitProductRating(int dealNo, int productRank, int omitRank,
											JsonResponseHandler<Object> callback);
	/**
	 * 获取卖家详情
     * @param pageIdx
	 * @param callback
     * @return
     */
	RequestHandle getProviderDetail(int userId, int pageIdx ,JsonResponseHandler<ProviderDetailMode> callback);
	
	/**
	 * 获取商品详情
	 * @param dealNo
	 * @param callback
	 * @return
	 */
	RequestHandle getProductDetail(int dealNo, JsonResponseHandler<ProductDetailsModel> callback);
	
	/**
	 * 获取买家列表
	 * @param regionType
	 * @param carBrandName
	 * @param pageIndex
	 * @param pageSize
     * @param callback
     * @return
     */
	RequestHandle getSearchContacts(int regionType, String carBrandName, int pageIndex,
										  int pageSize, JsonResponseHandler<ArrayList<SearchContactsMode>> callback);
	
	/**
     * 获取列表
     * @param pageIndex
     * @param pageSize
     * @param callback
     * @return
     */
    RequestHandle getBuyList(int regionType, ArrayList<Integer> catgIds,
								   String brand, String catg, String regin, String keyWord, String authInfoIds, int pageIndex, int pageSize,
								   int palleteop, JsonResponseHandler<ArrayList<BuyListModel>> callback);
    
   /**
    * 获取搜索标签
    * @param callback
    * @return
    */
	RequestHandle getOtherUsers(JsonResponseHandler<ArrayList<OtherUserInfo>> callback);
	
	/**
	 * 通过赛选条件搜索买家
	 * @param carBrandName
	 * @param pageIdx
	 * @param carModelName
	 * @param carRegin
	 * @param authInfoIds
	 * @param catgNos
	 * @param callback
	 * @return
	 */
	RequestHandle getContactsByFilter(String carBrandName, int pageIdx, String carModelName, String carRegin,
											String authInfoIds, ArrayList<Integer> catgNos, JsonResponseHandler<ArrayList<SearchContactsMode>> callback);

	/**
	 * 获取商品列表
	 * @param param
	 * @param callback
	 * @return
	 */
	RequestHandle getProductList(HashMap<String, Object> param, JsonResponseHandler<ArrayList<ProductInfo>> callback);

	/**
	 * 获取二级分类
	 * @param isEdit
	 * @param param
	 * @param callback
	 * @return
	 */
	RequestHandle getSortSecondLevel(boolean isEdit, HashMap<String, Object> param, JsonResponseHandler<ArrayList<SortSecondLevel>> callback);

	/**
	 * 删除商品
	 * @param itemId
	 * @param regionType
	 * @param callback
	 * @return
	 */
	RequestHandle deleteProduct(int itemId, int regionType, JsonResponseHandler<Object> callback);

	/**
	 * 获取采购详情
	 * @param id
	 * @param callback
	 * @return
	 */
	RequestHandle getBuyDetail(int id, JsonResponseHandler<BuyDetailModel> callback);

	/**
	 * 获取收藏商品
	 * @param param
	 * @param callback
	 * @return
	 */
	RequestHandle getFavoriteProducts(HashMap<String, Object> param, JsonResponseHandler<ArrayList<ProductInfo>> callback);

	/**
	 * Takes a bare int userId rather than a parameter map and delivers one PopProviderInfo.
	 */
	RequestHandle getPopProviderInfo(int userId, JsonResponseHandler<PopProviderInfo> callback);

	/**
	 * getCarBrands and getCarSecondLevel both take a map and deliver lists, of CarBrandFirstMode
	 * and CarTowLevel respectively.
	 */
	RequestHandle getCarBrands(HashMap<String, Object> param, JsonResponseHandler<ArrayList<CarBrandFirstMode>> callback);

	RequestHandle getCarSecondLevel(HashMap<String, Object> param, JsonResponseHandler<ArrayList<CarTowLevel>> callback);

	RequestHandle getInStoreProducts(HashMap<String, Object> param, JsonResponseHandler<ArrayList<InStoreProListMode>> callback);

	/**
	 * getAccountInfo and getAccountDetail deliver the same model type, AccountUserInfoMode, so
	 * only the endpoint and the map keys tell them apart.
	 */
	RequestHandle getAccountInfo(HashMap<String, Object> param, JsonResponseHandler<AccountUserInfoMode> callback);

	RequestHandle getAccountDetail(HashMap<String, Object> param, JsonResponseHandler<AccountUserInfoMode> callback);

	RequestHandle getCountryList(HashMap<String, Object> param, JsonResponseHandler<ArrayList<CountryListMode>> callback);

	RequestHandle getMoneyRates(HashMap<String, Object> param, JsonResponseHandler<ArrayList<MoneyRateMode>> callback);

	RequestHandle getWarehouses(HashMap<String, Object> param, JsonResponseHandler<ArrayList<WareHouseMode>> callback);

	RequestHandle getDeliveryOrder(HashMap<String, Object> param, JsonResponseHandler<DeliveryOrderMode> callback);

	RequestHandle getBanners(HashMap<String, Object> param, JsonResponseHandler<ArrayList<BannerInfo>> callback);

	/**
	 * Delivers a single AddressMode, while OrderApi.getStockInfo delivers a list of the same type.
	 */
	RequestHandle getShippingAddress(HashMap<String, Object> param, JsonResponseHandler<AddressMode> callback);

	RequestHandle getRecommendBuys(HashMap<String, Object> param, JsonResponseHandler<ArrayList<RecommendBuyMode>> callback);

	RequestHandle getRecommendRecycles(HashMap<String, Object> param, JsonResponseHandler<ArrayList<RecommendRecycleMode>> callback);

	RequestHandle getProductRecommendations(HashMap<String, Object> param, JsonResponseHandler<ArrayList<ProductInfo>> callback);

	RequestHandle getHomeActiveUrl(HashMap<String, Object> param, JsonResponseHandler<HomeActiveUrlMode> callback);

	/**
	 * getTextContent and getAgreementText both deliver a plain String, so any parsing of that text
	 * is left to the caller.
	 */
	RequestHandle getTextContent(HashMap<String, Object> param, JsonResponseHandler<String> callback);

	/**
	 * The result is an untyped Object, so the callback gets no model and success can only be told
	 * from which handler method is called.
	 */
	RequestHandle updateProductStatus(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

	/**
	 * Unlike getContactsByFilter, which takes catgNos as ArrayList<Integer>, this call takes
	 * catgNos and regionIds as Strings, so the caller must format them itself.
	 */
	RequestHandle search(int userId, String regionIds, String catgNos, String carRegin,
							   String priceRange, String keyWord, JsonResponseHandler<ArrayList<SearchMode>> callback);

	/**
	 * The only call here typed with List rather than ArrayList.
	 */
	RequestHandle getReManConditions(HashMap<String, Object> param, JsonResponseHandler<List<ReManConditionMode>>
            callback);

	/**
	 * Delivers the result as a String, as getTextContent does.
	 */
	RequestHandle getAgreementText(HashMap<String, Object> param, JsonResponseHandler<String> callback);
}
