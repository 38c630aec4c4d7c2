package api;

import com.loopj.android.http.ai_2;
import com.galmetra.apartsman.model.CommentMode;

import net.BaseApiClient;

import response.UpgradeConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentApi extends BaseApiClient implements net.CommentApi {
    @Override
    public ai_2 addComment(HashMap<String, Object> params, UpgradeConfirmListener<Object> callback) {
        params.put("mode", "am101");
        return getWithPrefix("/apartsman-service-web/comment/insertComment", params, callback);
    }

    @Override
    public ai_2 getCommentList(HashMap<String, Object> params, UpgradeConfirmListener<ArrayList<CommentMode>> callback) {
        params.put("mode", "am102");
        return getWithPrefix("/apartsman-service-web/comment/selectCommentByParamsPage", params, callback);
    }
}
