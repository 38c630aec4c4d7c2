/*
 * Lets a logged-in user submit a provider certification request made of a photo and a text
 * description. The fields photoLayout, currentBitmap, imagePath, imageUrl and progressDialog are
 * inherited from BaseSendProofActivity, which also sees every click first. On submit the input is
 * checked, then the file at imagePath is uploaded to OSS with OssAuthUploadCallback. submitAuth
 * posts the description and imageUrl through the product API with AuthSubmitCallback.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseSendProofActivity;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.utils.oss.OssManager;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.HashMap;

import api.ProductApi2;
import app.catalog.AppUtils;
import net.PublishApi;
import app.net2.ApiFactory;
import app.session.AppPreferences;

public class ProviderAuthorActivity extends BaseSendProofActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private Button submitButton;
    private ImageView photoView, getPhotoView;
    private EditText descriptionEdit;
    private String description;



    /**
     * Started for a result with request code 1000, so the caller can recognise this screen's
     * result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProviderAuthorActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recertification;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        submitButton = (Button) findViewById(R.id.btn_submit);
        photoLayout = (LinearLayout) findViewById(R.id.layout_get_photo);
        getPhotoView = (ImageView) findViewById(R.id.get_photo);
        getPhotoView.setVisibility(View.GONE);
        photoView = (ImageView) findViewById(R.id.upload_photo);
        descriptionEdit = (EditText) findViewById(R.id.et_text);
        photoLayout.setOnClickListener(this);
        // The listener sits on the whole title bar, so a tap anywhere on it matches R.id.titlebar
        // in onClick and finishes the screen.
        titleBar.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class handles each click first, then this switch handles the title bar and the
        // submit button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar:
                finish();
                break;
            case R.id.btn_submit:
                if (validateInput()) {
                    uploadPhoto();
                }
                break;
        }
    }

    /**
     * Stops at the first failure: without a login the login screen opens with no toast, and a
     * missing bitmap or a blank description each show a toast. The description is stored in the
     * field here so that submitAuth can send it later.
     */
    private boolean validateInput() {
        boolean result = false;
        description = descriptionEdit.getText().toString();
        if (!AppPreferences.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
        } else if (currentBitmap == null) {
            AppUtils.toast(getString(R.string.alter_photo_not_null));
        } else if (description == null || description.trim().equals("")) {
            AppUtils.toast(getString(R.string.alter_message_not_null));
        } else {
            result = true;
        }
        return result;
    }


    /**
     * Sends description and imageUrl through rejectOffer, so both must already be set when this
     * runs.
     */
    final void submitAuth() {
        PublishApi addProductApi2 = ApiFactory.getInstance().createApi(ProductApi2.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("description", this.description);
        params.put("picUrl", imageUrl);
        addProductApi2.rejectOffer(params, new AuthSubmitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request returning RESULT_OK marks the submit button selected before the base class
        // handles the result.
        if (resultCode == RESULT_OK) {
            submitButton.setSelected(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void uploadPhoto() {
        // Shows the progress dialog for the upload started below.
        progressDialog.show();
        String suffix = System.currentTimeMillis() + ".jpg";
        // The object key is "UserEnterprise/<userId>/<millis>.jpg", so each upload gets a new
        // name.
        String objectName = "UserEnterprise" + "/" + AppPreferences.getInstance().getUserId() + "/" + suffix;
        OssManager.create(this).uploadFile(imagePath, objectName, new OssAuthUploadCallback(this));
    }

    Handler handler = new Handler();

}
