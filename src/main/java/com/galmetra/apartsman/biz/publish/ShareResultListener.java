package com.galmetra.apartsman.biz.publish;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share has ended: the share screen has done its job.
 */
class ShareResultListener implements UMShareListener {
    final PublishSuccessActivity activity;

    ShareResultListener(PublishSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.shareStarted = false;
        activity.finish();
    }
}
