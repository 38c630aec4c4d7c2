/*
 * Sends message, feedback, version and chat-contact requests. getMessageList builds its own map
 * from typed paging arguments. Every other method adds a mode value to the caller's map, and some
 * also add the user ID from AppPreferences, before passing the map with a fixed path to the
 * inherited getWithPrefix. The same stored ID goes under different keys: receiveUserID, userID or
 * sendUserID, depending on the call.
 */
package api;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.FeedBackMode;
import com.galmetra.apartsman.model.IMContectsMode;
import com.galmetra.apartsman.model.MessageDetailMode;
import com.galmetra.apartsman.model.MessageListMode;
import com.galmetra.apartsman.model.VersionCheckMode;

import net.BaseApiClient;

import response.JsonResponseHandler;

import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageApi extends BaseApiClient implements net.MessageApi {

    @Override
    public RequestHandle getMessageList(int sendType, int pageIndex, int pageSize, String order, String sortField, JsonResponseHandler<ArrayList<MessageListMode>> callback) {
        // Builds a fresh map, so the caller's data never leaks in; keys are sent as spelled, with
        // pageindex in lowercase beside pageSize, and a null order or sortField becomes a key with
        // a null value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am023");
        params.put("sendType", sendType);
        // The stored user fills receiveUserID, so the caller cannot ask for another user's list
        // through this method.
        params.put("receiveUserID", AppPreferences.getInstance().getUserId());
        params.put("pageindex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("order", order);
        params.put("sortField", sortField);
        return getWithPrefix("/apartsman-service-web/Message/Get", params, callback);
    }

    @Override
    public RequestHandle getMessageDetail(HashMap<String, Object> params, JsonResponseHandler<ArrayList<MessageDetailMode>> callback) {
        // Neither this method nor the next two adds a user key; params must already hold any key
        // the path needs besides mode.
        params.put("mode", "am025");
        return getWithPrefix("/apartsman-service-web/Message/Update", params, callback);
    }

    @Override
    public RequestHandle getNotifications(HashMap<String, Object> params, JsonResponseHandler<ArrayList<Object>> callback) {
        params.put("mode", "am024");
        return getWithPrefix("/apartsman-service-web/Message/Delete", params, callback);
    }

    @Override
    public RequestHandle markMessageRead(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        params.put("mode","am022");
        return getWithPrefix("/apartsman-service-web/Message/Insert",params,callback);
    }

    @Override
    public RequestHandle deleteMessage(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        params.put("mode","am044");
        // Sends mode am044 and the stored userID to the UserFeedback/Insert path, replacing any
        // userID the caller put.
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/UserFeedback/Insert",params,callback);
    }

    @Override
    public RequestHandle submitFeedBack(HashMap<String, Object> params, JsonResponseHandler<FeedBackMode> callback) {
        params.put("mode","am009");
        // Same userID handling as deleteMessage, but with mode am009 on UserFeedback/Get and a
        // FeedBackMode reply.
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/UserFeedback/Get",params,callback);
    }

    @Override
    public RequestHandle checkVersion(HashMap<String, Object> params, JsonResponseHandler<VersionCheckMode> callback) {
        params.put("mode","am046");
        return getWithPrefix("/apartsman-service-web/UpdateVersions/Get",params,callback);
    }

    @Override
    public RequestHandle getIMContacts(HashMap<String, Object> params, JsonResponseHandler<ArrayList<IMContectsMode>> callback) {
        params.put("mode","am092");
        // The stored ID goes under receiveUserID here, but under sendUserID in getMessageSettings,
        // so these two calls place the same value under opposite keys.
        params.put("receiveUserID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Easemobmessage/Get",params,callback);
    }

    @Override
    public RequestHandle getMessageSettings(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        params.put("mode","am091");
        params.put("sendUserID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Easemobmessage/Insert",params,callback);
    }

    @Override
    public RequestHandle clearMessages(HashMap<String, Object> params, JsonResponseHandler<Object> callback) {
        // Only mode is added; this Easemobmessage/Delete call takes no user ID from
        // AppPreferences.
        params.put("mode", "am093");
        return getWithPrefix("/apartsman-service-web/Easemobmessage/Delete",params,callback);
    }
}
