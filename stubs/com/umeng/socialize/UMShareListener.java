package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK's UMShareListener: told the result of a share.
 */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);
}
