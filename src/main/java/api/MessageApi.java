package api;

import com.loopj.android.http.ai_2;
import com.galmetra.apartsman.model.FeedBackMode;
import com.galmetra.apartsman.model.IMContectsMode;
import com.galmetra.apartsman.model.MessageDetailMode;
import com.galmetra.apartsman.model.MessageListMode;
import com.galmetra.apartsman.model.VersionCheckMode;

import net.BaseApiClient;

import response.UpgradeConfirmListener;

import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageApi extends BaseApiClient implements net.MessageApi {

    @Override
    public ai_2 getMessageList(int sendType, int pageIndex, int pageSize, String order, String sortField, UpgradeConfirmListener<ArrayList<MessageListMode>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", "am023");
        params.put("sendType", sendType);
        params.put("receiveUserID", AppPreferences.getInstance().getUserId());
        params.put("pageindex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("order", order);
        params.put("sortField", sortField);
        return getWithPrefix("/apartsman-service-web/Message/Get", params, callback);
    }

    @Override
    public ai_2 getMessageDetail(HashMap<String, Object> params, UpgradeConfirmListener<ArrayList<MessageDetailMode>> callback) {
        params.put("mode", "am025");
        return getWithPrefix("/apartsman-service-web/Message/Update", params, callback);
    }

    @Override
    public ai_2 getNotifications(HashMap<String, Object> params, UpgradeConfirmListener<ArrayList<Object>> callback) {
        params.put("mode", "am024");
        return getWithPrefix("/apartsman-service-web/Message/Delete", params, callback);
    }

    @Override
    public ai_2 markMessageRead(HashMap<String, Object> params, UpgradeConfirmListener<Object> callback) {
        params.put("mode","am022");
        return getWithPrefix("/apartsman-service-web/Message/Insert",params,callback);
    }

    @Override
    public ai_2 deleteMessage(HashMap<String, Object> params, UpgradeConfirmListener<Object> callback) {
        params.put("mode","am044");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/UserFeedback/Insert",params,callback);
    }

    @Override
    public ai_2 submitFeedBack(HashMap<String, Object> params, UpgradeConfirmListener<FeedBackMode> callback) {
        params.put("mode","am009");
        params.put("userID", AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/UserFeedback/Get",params,callback);
    }

    @Override
    public ai_2 checkVersion(HashMap<String, Object> params, UpgradeConfirmListener<VersionCheckMode> callback) {
        params.put("mode","am046");
        return getWithPrefix("/apartsman-service-web/UpdateVersions/Get",params,callback);
    }

    @Override
    public ai_2 getIMContacts(HashMap<String, Object> params, UpgradeConfirmListener<ArrayList<IMContectsMode>> callback) {
        params.put("mode","am092");
        params.put("receiveUserID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Easemobmessage/Get",params,callback);
    }

    @Override
    public ai_2 getMessageSettings(HashMap<String, Object> params, UpgradeConfirmListener<Object> callback) {
        params.put("mode","am091");
        params.put("sendUserID",AppPreferences.getInstance().getUserId());
        return getWithPrefix("/apartsman-service-web/Easemobmessage/Insert",params,callback);
    }

    @Override
    public ai_2 clearMessages(HashMap<String, Object> params, UpgradeConfirmListener<Object> callback) {
        params.put("mode", "am093");
        return getWithPrefix("/apartsman-service-web/Easemobmessage/Delete",params,callback);
    }
}
