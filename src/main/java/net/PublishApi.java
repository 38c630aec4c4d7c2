package net;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.MyOfferPriceListMode;
import com.galmetra.apartsman.model.OfferPriceDetailMode;
import com.galmetra.apartsman.model.PublishSuccessReturnMode;
import com.galmetra.apartsman.model.SingleOfferPriceListMode;
import com.galmetra.apartsman.model.editproduct.UpdateProReturnMode;
import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Product publishing and offer calls, all taking a parameter map. publishProduct and publishOffer
 * both return PublishSuccessReturnMode, and updateProduct returns UpdateProReturnMode. Accept,
 * reject, cancel, close, delete and withdraw are separate offer calls, each with an untyped Object
 * result. getSingleOfferPrices and getMyQuoteList return lists.
 */
public interface PublishApi {

    /**
     * 发布产品
     * 
     * @param param
     * @return
     */
    RequestHandle publishProduct(HashMap<String, Object> param, JsonResponseHandler<PublishSuccessReturnMode> callback);

    /**
     * 发布竞价
     * @param param
     * @param callback
     * @return
     */
    RequestHandle publishOffer(HashMap<String, Object> param, JsonResponseHandler<PublishSuccessReturnMode> callback);

    /**
     * 删除竞价
     * @param param
     * @param callback
     * @return
     */
    RequestHandle deleteOffer(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 更新商品
     * @param param
     * @param callback
     * @return
     */
    RequestHandle updateProduct(HashMap<String, Object> param, JsonResponseHandler<UpdateProReturnMode> callback);

    /**
     * 同意竞价
     * @param param
     * @param callback
     * @return
     */
    RequestHandle acceptOffer(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 拒绝竞价
     * @param param
     * @param callback
     * @return
     */
    RequestHandle rejectOffer(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 撤销竞价
     * @param param
     * @param callback
     * @return
     */
    RequestHandle cancelOffer(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 获取某一竞价下的所有竞价历史记录
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getSingleOfferPrices(HashMap<String, Object> param, JsonResponseHandler<ArrayList<SingleOfferPriceListMode>> callback);

    /**
     * 获取单个竞价券详情
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getQuoteDetail(HashMap<String, Object> param, JsonResponseHandler<OfferPriceDetailMode> callback);

    /**
     * 关闭某一竞价券
     * @param param
     * @param callback
     * @return
     */
    RequestHandle updateQuoteStatus(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

    /**
     * 获取我所有的竞价券
     * @param param
     * @param callback
     * @return
     */
    RequestHandle getMyQuoteList(HashMap<String, Object> param, JsonResponseHandler<ArrayList<MyOfferPriceListMode>> callback);

    /**
     * 撒回竞价
     * @param param
     * @param callback
     * @return
     */
    RequestHandle deleteQuotes(HashMap<String, Object> param, JsonResponseHandler<Object> callback);
}
