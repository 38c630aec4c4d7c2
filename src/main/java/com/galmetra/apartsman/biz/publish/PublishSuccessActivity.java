/*
 * Shown after a publish; it lets the user share the new item or quote to one of four social
 * targets through the share SDK, or dismiss the screen. initViews reads the intent extras, starts
 * loading a small variant of the image, wires the buttons and builds the link from shareType and
 * locale. A share tap builds a ShareAction but fires it only when shareImage is non-null, and it
 * sets shareStarted either way. onDestroy broadcasts action_publish_success, carrying shareType as
 * publishType.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.catalog.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.LoadingDialog;
import endpoints.ApiUrls;

public class PublishSuccessActivity extends BaseActivity implements View.OnClickListener {

    int shareType;
    private int itemId;
    private ImageView cancelButton;
    private ImageView weixinButton;
    private ImageView circleButton;
    private ImageView qqButton;
    private ImageView qzoneButton;

    private String imageUrl;
    private String shareTitle;
    private String shareContent;
    private String targetUrl;
    private String language;

    Dialog loadingDialog;
    UMImage shareImage;
    ShareAction shareAction;

    UMShareListener shareListener;
    boolean shareStarted = false;
    private boolean shareEnabled = false;

    public static void start(Context context, int shareType, int itemID, String imageURL, String title, String shareContent) {
        Intent intent = new Intent(context, PublishSuccessActivity.class);
        intent.putExtra("shareType", shareType);
        intent.putExtra("itemID", itemID);
        intent.putExtra("imageURL", imageURL);
        intent.putExtra("title", title);
        intent.putExtra("shareContent", shareContent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_success);
        initViews();
    }

    private void initViews() {
        // The dialog is created before loadShareImage runs below, because that method shows it.
        loadingDialog = LoadingDialog.create(this, new ShareDialogListener(this));
        shareType = getIntent().getIntExtra("shareType", 0);
        itemId = getIntent().getIntExtra("itemID", 0);
        imageUrl = getIntent().getStringExtra("imageURL");
        shareTitle = getIntent().getStringExtra("title");
        shareContent = getIntent().getStringExtra("shareContent");
        loadShareImage();
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        weixinButton = (ImageView) findViewById(R.id.iv_wei_xin);
        circleButton = (ImageView) findViewById(R.id.iv_circle);
        qqButton = (ImageView) findViewById(R.id.iv_qq);
        qzoneButton = (ImageView) findViewById(R.id.iv_qz);
        cancelButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);

        // The language code is one of the arguments formatted into the share link.
        language = AppUtils.isChinese(this) ? "cn" : "en";

        // shareType 1 uses the item link and 2 uses the quote link; any other value leaves
        // targetUrl null. The current time in milliseconds is passed as a third format argument.
        switch (shareType) {
            case 1:
                targetUrl = String.format(ApiUrls.WECHAT_ITEM_SHARE_URL, itemId, language, "" + System.currentTimeMillis());
                break;

            case 2:
                targetUrl = String.format(ApiUrls.WECHAT_QUOTE_SHARE_URL, itemId, language, "" + System.currentTimeMillis());
                break;
        }
        // A blank title or blank content falls back to fixed default texts.
        shareTitle = shareTitle.trim().equals("") ? "配件通" : shareTitle;
        shareContent = shareContent.trim().equals("") ? "配件通分享" : shareContent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wei_xin://分享到微信好友
                // Each platform case builds the same chain and differs only in platform. If the
                // image has not arrived, the tap shares nothing, but shareStarted is still set to
                // true.
                shareAction = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withText(shareContent).withTitle(shareTitle).withTargetUrl(targetUrl).withMedia(shareImage);
                shareStarted = true;
                if (shareImage != null)
                    shareAction.share();
                break;
            case R.id.iv_circle://分享到朋友圈
                shareAction = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withText(shareContent).withTitle(shareTitle).withTargetUrl(targetUrl).withMedia(shareImage);
                shareStarted = true;
                if (shareImage != null)
                    shareAction.share();
                break;
            case R.id.iv_qq://分享到qq好友
                shareAction = new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withText(shareContent).withTitle(shareTitle).withTargetUrl(targetUrl).withMedia(shareImage);
                shareStarted = true;
                if (shareImage != null)
                    shareAction.share();
                break;
            case R.id.iv_qz://分享到qq空间
                shareAction = new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withText(shareContent).withTitle(shareTitle).withTargetUrl(targetUrl).withMedia(shareImage);
                shareStarted = true;
                if (shareImage != null)
                    shareAction.share();
                break;
            case R.id.iv_cancel:
                finish();
                break;
        }
    }

    public void loadShareImage() {
        // Config.dialog is a static setting of the share SDK, and each call replaces it with a new
        // loading dialog bound to this activity.
        Config.dialog = new LoadingDialog(this);
        // The listener is created here, before any button can be tapped, so every ShareAction gets
        // a non-null callback.
        shareListener = new ShareResultListener(this);
        loadingDialog.show();
        // The "@!small" suffix is appended only to a non-empty URL; a null or empty URL goes to
        // ImageLoader unchanged.
        if (imageUrl != null && !imageUrl.equals(""))
            imageUrl = imageUrl + "@!small";
        ImageLoader.getInstance().loadImage(imageUrl, new ShareImageLoadListener(this));
    }

    @Override
    protected void onDestroy() {
        // The broadcast is sent on every destroy, including after cancel, and goes out before
        // super.onDestroy.
        Intent intent = new Intent("action_publish_success");
        intent.putExtra("publishType", shareType);
        sendBroadcast(intent);
        super.onDestroy();
    }

}
