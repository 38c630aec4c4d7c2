package service;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.MoneyRateMode;

import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The currency list call of api.ProductApi, which implements this.
 */
public interface MoneyRateApi {

    RequestHandle getMoneyRates(HashMap<String, Object> param, JsonResponseHandler<ArrayList<MoneyRateMode>> callback);
}
