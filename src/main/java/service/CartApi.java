/*
 * Declares two asynchronous cart calls, a list and a delete, each taking its fields in a parameter
 * map and returning the loopj RequestHandle; the delete's handler gets no model.
 */
package service;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartMode;

import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cart calls of api.OrderApi, which implements this.
 */
public interface CartApi {

    RequestHandle getShoppingCart(HashMap<String, Object> param, JsonResponseHandler<ArrayList<ShoppingCartMode>> callback);

    RequestHandle deleteCartItem(HashMap<String, Object> param, JsonResponseHandler<Object> callback);
}
