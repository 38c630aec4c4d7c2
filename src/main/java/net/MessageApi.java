package net;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.FeedBackMode;
import com.galmetra.apartsman.model.IMContectsMode;
import com.galmetra.apartsman.model.MessageDetailMode;
import com.galmetra.apartsman.model.MessageListMode;
import com.galmetra.apartsman.model.VersionCheckMode;
import response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Message, notification, feedback and version-check calls. getMessageList takes tag, page, size
 * and time bounds as arguments, while the rest take a map. deleteMessage and clearMessages are
 * distinct calls. getNotifications, markMessageRead, deleteMessage, getMessageSettings and
 * clearMessages type their results as Object or a list of Object, so callers get no model for
 * them.
 */
public interface MessageApi {

	/**
	 * 获取消息列表
	 * @param tag
	 * @param page
	 * @param size
	 * @param beginTime
	 * @param endTime
	 * @param callback
	 * @return
	 */
	RequestHandle getMessageList(int tag, int page, int size, String beginTime, String endTime,
									   JsonResponseHandler<ArrayList<MessageListMode>> callback);

	/**
	 * 获取消息详情
	 * @param param
	 * @param callback
	 * @return
	 */
	RequestHandle getMessageDetail(HashMap<String, Object> param,
			JsonResponseHandler<ArrayList<MessageDetailMode>> callback);

	/**
	 * 获取消息通知
	 * @param param
	 * @param callback
     * @return
     */
	RequestHandle getNotifications(HashMap<String, Object> param, JsonResponseHandler<ArrayList<Object>> callback);

	/**
	 * 标记已读
	 * @param param
     * @param callback
     * @return
     */
	RequestHandle markMessageRead(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

	/**
	 * 清空消息
	 * @param param
     * @param callback
     * @return
     */
	RequestHandle deleteMessage(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

	/**
	 * 反馈信息
	 * @param param
     * @param callback
     * @return
     */
	RequestHandle submitFeedBack(HashMap<String, Object> param, JsonResponseHandler<FeedBackMode> callback);

	/**
	 * 检查是否有版本更新
	 * @param param
     * @param callback
     * @return
     */
	RequestHandle checkVersion(HashMap<String, Object> param, JsonResponseHandler<VersionCheckMode> callback);

	/**
	 * 获取新消息设置
	 * @param param
     * @param callback
     * @return
     */
	RequestHandle getMessageSettings(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

	/**
	 * 获取聊天联系人
	 * @param param
	 * @param callback
     * @return
     */
	RequestHandle getIMContacts(HashMap<String, Object> param,
					   JsonResponseHandler<ArrayList<IMContectsMode>> callback);

	/**
	 * 清空消息
	 * @param param
	 * @param callback
     * @return
     */
	RequestHandle clearMessages(HashMap<String, Object> param, JsonResponseHandler<Object> callback);

}
