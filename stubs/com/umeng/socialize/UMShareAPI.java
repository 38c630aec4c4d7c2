package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK's UMShareAPI (QQ and WeChat sign-in). No platform is reached:
 * an OAuth verify answers at once with a stand-in identity made from the platform's name alone,
 * so the app's own sign-in continues against its server.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String name = platform.name().toLowerCase();
        Map<String, String> data = new HashMap<>();
        data.put("openid", "standin_" + name);
        data.put("access_token", "standin_token_" + name);
        data.put("name", "Stand-in " + name);
        listener.onComplete(platform, 0, data);
    }

    /**
     * Nothing comes back from a platform's screen here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
