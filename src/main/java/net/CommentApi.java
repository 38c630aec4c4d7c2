package net;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.CommentMode;
import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Comment calls. getCommentList yields a list of CommentMode, while addComment's result is an
 * untyped Object.
 */
public interface CommentApi {

	/**
	 * 获取评论列表
	 * @param params
	 * @param callback
	 * @return
	 */
	RequestHandle getCommentList(HashMap<String, Object> params, JsonResponseHandler<ArrayList<CommentMode>> callback);

	/**
	 * 评价
	 * @param params
	 * @param callback
	 * @return
	 */
	RequestHandle addComment(HashMap<String, Object> params, JsonResponseHandler<Object> callback);
}
