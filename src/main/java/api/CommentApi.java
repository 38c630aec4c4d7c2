/*
 * Sends comment requests by adding a mode value to the caller's map and passing it with a comment
 * path to the inherited getWithPrefix. Neither call adds a userID, so any user key must come from
 * the caller.
 */
package api;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.CommentMode;

import net.BaseApiClient;

import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentApi extends BaseApiClient implements net.CommentApi {
    @Override
    public RequestHandle addComment(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        // put overwrites any mode the caller set, and the caller's map keeps this value after the
        // call returns.
        params.put("mode", "am101");
        return getWithPrefix("/apartsman-service-web/comment/insertComment", params, callback);
    }

    @Override
    public RequestHandle getCommentList(HashMap<String, Object> params, JsonResponseHandler<ArrayList<CommentMode>> callback) {
        params.put("mode", "am102");
        return getWithPrefix("/apartsman-service-web/comment/selectCommentByParamsPage", params, callback);
    }

    /**
     * The comment page under the name ProductDetailActivity calls; the same call as getCommentList.
     */
    public RequestHandle getComments(HashMap<String, Object> params, JsonResponseHandler<ArrayList<CommentMode>> callback) {
        return getCommentList(params, callback);
    }
}
