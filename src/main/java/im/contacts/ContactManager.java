/*
 * Collects the user names of every local chat conversation from the chat SDK, posts them with
 * session and client details as one JSON "info" form field to the server, and turns the returned
 * profiles into EaseUser contacts. The contacts are handed to ChatManager, its connection listener
 * is told the link is up, and only then is the caller's callback invoked. The class is a single
 * shared instance, and init must run before fetchContactProfiles because the stored application
 * context is used for the version code, the locale and the default nickname string.
 * fetchInBackground runs the blocking fetch on a new thread.
 */
package im.contacts;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.huanxin.ChatManager;
import com.galmetra.apartsman.model.IMContectsMode;
import com.galmetra.apartsman.model.LoginReturn;

import app.catalog.AppUtils;
import app.catalog.TokenStore;
import endpoints.ApiUrls;
import app.session.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactManager {
    private static final String TAG = ContactManager.class.getSimpleName();

    private Context context;
    /**
     * Created eagerly, so getInstance never returns null, but context stays null until init is
     * called.
     */
    private static ContactManager instance = new ContactManager();

    private ContactManager() {
    }

    public static ContactManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public boolean isBlocked(String username) {
        return false;
    }

    public void fetchContactProfiles(List<String> contacts, final EMValueCallBack<List<EaseUser>> callback) {
        // 从服务器获取好友列表
        List<String> contactUsername = new ArrayList<>();
        // The names sent to the server come from the SDK's conversation list, not from the
        // contacts argument.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        for (EMConversation conversation : conversations.values()) {
            String name = conversation.getUserName();
            // Skips both a real null and the literal text "null".
            if (name != null && !name.equals("null")) {
                contactUsername.add(conversation.getUserName());
            }
            AppUtils.log("", name + "");
        }

        // With no conversations the method returns without calling the callback at all.
        if (contactUsername.size() == 0) {
            return;
        }
        LoginReturn loginReturn = AppPreferences.getInstance().getLoginInfo();

        Map<String, Object> params = new HashMap<>();
        params.put("receiveUserID", AppPreferences.getInstance().getUserId());
        //第几页
        params.put("Pageindex", 1);
        //每页条目数
        params.put("pageSize", 100);
        //排序方式
        params.put("order", "DESC");
        params.put("phones", contactUsername);
        //字段排序
        params.put("sortField", "1");
        //安卓端
        params.put("terminal", "android");
        params.put("key", TokenStore.decryptKey());
        params.put("versionCode", AppUtils.getVersionCode(context));
        //未登录时传空字符串
        params.put("token", loginReturn == null ? "" : loginReturn.getAccess_token());
        params.put("language", AppUtils.isChineseLocale(context) ? "cn" : "en");

        // The map, including the phones list, is serialized by fastjson into the single "info"
        // form field.
        JSONObject jsonObject = new JSONObject(params);

        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder()
                .add("info", jsonObject.toString());
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ApiUrls.API_BASE_URL + "/apartsman-service-web/Easemobmessage/Get")
                .post(formEncodingBuilder.build())
                .build();
        Response resp = null;
        String content = "";
        AppUtils.log("", ApiUrls.API_BASE_URL + "");
        try {
            // execute blocks the calling thread until the server answers, which is why
            // fetchInBackground runs this on its own thread.
            resp = client.newCall(request).execute();
            if (resp.isSuccessful()) {
                content = resp.body().string();
                AppUtils.log("", "" + content);
                org.json.JSONObject result = new org.json.JSONObject(content);
                // getBoolean throws JSONException if "success" is absent; that is caught below,
                // the body is logged and no callback is made.
                boolean success = result.getBoolean("success");
                if (success) {
                    JSONArray phonelister = result.getJSONArray("result");
                    ArrayList<IMContectsMode> iMContectsModes = new ArrayList<>();

                    for (int i = 0; i < phonelister.length(); i++) {

                        org.json.JSONObject item = phonelister.getJSONObject(i);
                        IMContectsMode mode = new IMContectsMode();
                        // Each field is read in its own try, so one missing key leaves that field
                        // at its default instead of dropping the whole item.
                        try {
                            mode.setPhone(item.getString("phone"));
                        } catch (JSONException e) {
                            AppUtils.log("", "");
                        }
                        try {
                            String realName = item.getString("realName");
                            realName = realName == null ? "" : realName;
                            mode.setRealName(realName);
                        } catch (JSONException e) {
                            AppUtils.log("", "");
                        }
                        try {
                            mode.setUserHead(item.getString("userHead"));
                        } catch (JSONException e) {
                            AppUtils.log("", "");
                        }
                        try {
                            mode.setUserID(item.getInt("userID"));
                        } catch (JSONException e) {
                            AppUtils.log("", "");
                        }
                        iMContectsModes.add(mode);
                    }


                    if (iMContectsModes != null && iMContectsModes.size() > 0) {
                        ArrayList<EaseUser> easeUsers = new ArrayList<>();
                        for (IMContectsMode contactMode : iMContectsModes) {
                            Log.d("", contactMode.toString());
                            EaseUser easeUser = new EaseUser(contactMode.getPhone());
                            easeUser.setUserId(contactMode.getUserID());
                            easeUser.setAvatar(contactMode.getUserHead());

                            String name = contactMode.getRealName();
                            // A blank name, or the text "null", is replaced by the default-name
                            // resource followed by the user ID; for example, user ID 42 gives that
                            // string with "42" appended.
                            name = name == null || name.trim().equals("null") || name.equals("") ? context.getString(R.string.detault_name) + contactMode.getUserID() : name;
                            easeUser.setNick(name);
                            easeUsers.add(easeUser);
                        }
                        if (easeUsers.size() > 0) {
                            // Contacts are stored before the connection listener and the callback
                            // fire, so both see the new list.
                            ChatManager.getInstance().setContacts(easeUsers);
                            ChatManager.getInstance().getConnectionListener().onConnectionChanged(true);
                            if (callback != null) {
                                callback.onSuccess(easeUsers);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            AppUtils.log("", "" + content);
        }
    }

    public void fetchInBackground() {
        new Thread(new ContactSyncTask(this)).start();
    }

    public void removeContact(String username) {
    }

    public void updateContact(String username) {
    }

    public void fetchCurrentUser(final EMValueCallBack<EaseUser> callback) {
    }

    public void fetchUserProfile(final String username, final EMValueCallBack<EaseUser> callback) {
    }

    public String uploadAvatar(byte[] bytes) {
        return null;
    }
}
