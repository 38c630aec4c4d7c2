/*
 * Shows and edits the signed-in user's profile: first name, last name, company, email and a
 * portrait. On create it binds the views and fills them from the stored login info, or blanks them
 * and shows the default head when nobody is logged in. Tapping the portrait starts a two-step
 * flow: a gallery pick under request code 9, then a square crop under request code 10. The cropped
 * bitmap is saved to a local file and uploaded to OSS. Submit validates the fields and sends them
 * to the account API, while cancel and the title-bar home button just finish.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.utils.oss.OssManager;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import api.AccountApi;
import app.catalog.AppUtils;
import net.LoginApi;
import app.net2.ApiFactory;
import app.session.AppPreferences;

/**
 * 我的资料
 */
public class MyInformationActivity extends BaseActivity implements View.OnClickListener {

    ImageView portraitView;
    private Button submitButton;
    private Button cancelButton;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private EditText companyEdit;
    private EditText emailEdit;

    private TitleBar titleBar;
    Dialog loadingDialog;
    private Bitmap portraitBitmap;
    private String imagePath;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyInformationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        firstNameEdit = (EditText) findViewById(R.id.et_name_first);
        lastNameEdit = (EditText) findViewById(R.id.et_name_last);
        companyEdit = (EditText) findViewById(R.id.et_company);
        emailEdit = (EditText) findViewById(R.id.et_email);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        submitButton = (Button) findViewById(R.id.btn_registration_completion);
        portraitView = (ImageView) findViewById(R.id.img_portrait);

        portraitView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleBar.setOnClickHomeListener(this);
        cancelButton.setOnClickListener(this);
        loadingDialog = LoadingDialog.create(MyInformationActivity.this, null);
        showUserInfo();
    }

    private void showUserInfo() {
        // When a user is logged in but the stored login info is null, nothing is filled in and the
        // views keep what the layout gave them.
        if (AppPreferences.getInstance().isLoggedIn()) {
            LoginReturn loginReturn = AppPreferences.getInstance().getLoginInfo();
            if (loginReturn != null) {
                ImageLoader.getInstance().displayImage(loginReturn.getHead(), portraitView);
                firstNameEdit.setText(loginReturn.getFirstName());
                lastNameEdit.setText(loginReturn.getLastName());
                companyEdit.setText(loginReturn.getCompany());
                emailEdit.setText(loginReturn.getEmail());


            }

        } else {
            firstNameEdit.setText("");
            lastNameEdit.setText("");
            companyEdit.setText("");
            emailEdit.setText("");
            portraitView.setImageResource(R.mipmap.default_account_head);
        }
    }

    /**
     * One listener serves all four clickable views, and home and cancel both finish without
     * saving.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.img_portrait:
                pickImage();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_registration_completion:
                if (validateInput()) {
                    submitInfo();
                }
                break;
        }
    }

    /**
     * Set by submitInfo just before the request, holding the values exactly as typed, untrimmed.
     */
    String firstName;
    String lastName;
    String company;
    String email;

    /**
     * Checks run in order and only the first failure is toasted. First name, last name and company
     * must be non-blank after trimming, so a value of "  " fails.
     */
    private boolean validateInput() {
        boolean result = false;
        if (TextUtils.isEmpty(firstNameEdit.getText()) || firstNameEdit.getText().toString().trim().equals("")) {
            AppUtils.showToast(this, getString(R.string.error_hint_input_first_name));
        } else if (TextUtils.isEmpty(lastNameEdit.getText()) || lastNameEdit.getText().toString().trim().equals("")) {
            AppUtils.showToast(this, getString(R.string.error_hint_input_last_name));
        } else if (TextUtils.isEmpty(companyEdit.getText()) || companyEdit.getText().toString().trim().equals("")) {
            AppUtils.showToast(this, getString(R.string.error_hint_input_company));
        } else if (emailEdit.getText().toString().contains("@") || TextUtils.isEmpty(emailEdit.getText())) {
            result = true;
        } else {
            AppUtils.showToast(this, getString(R.string.email_error));
        }
        return result;
    }

    /**
     * Opens the gallery for any image type, and the pick comes back to onActivityResult under
     * request code 9.
     */
    protected void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each step is handled only on RESULT_OK with non-null data, so a cancelled pick or crop
        // leaves the current portrait unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
                // Feeds the picked image's URI into the crop activity, whose result returns under
                // request code 10.
                startActivityForResult(buildCropIntent(data.getData()), 10);
            }
            if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
                // Frees the previous crop's bitmap before the field takes the new one.
                if (portraitBitmap != null) {
                    portraitBitmap.recycle();
                }
                portraitBitmap = data.getParcelableExtra("data");
                // Order matters: saveAvatar sets localImagePath, which uploadAvatarToOss then
                // reads as the file to send.
                saveAvatar();
                uploadAvatarToOss();
                portraitView.setImageBitmap(portraitBitmap);
            }
        }
    }


    /**
     * Writes portraitBitmap, which must be non-null, to a file named "<current millis>.jpg" and
     * keeps its path in localImagePath.
     */
    public void saveAvatar() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        portraitBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        localImagePath = AppUtils.saveBitmap(portraitBitmap, System.currentTimeMillis() + ".jpg");
    }

    /**
     * Sends headUrl under the key "userHead" through the account API's getVerifyCode call, with
     * HeadUploadCallback handling the reply, so headUrl must be set first.
     */
    final void uploadHead() {
        LoginApi loginApi = ApiFactory.getInstance().createApi(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userHead", headUrl);
        loginApi.getVerifyCode(params, new HeadUploadCallback(this));
    }

    /**
     * Copies the four edit texts into the fields untrimmed, so spaces around valid text are sent
     * as typed. It then posts them through getPasswordResetCode with ProfileSaveCallback.
     */
    private void submitInfo() {
        LoginApi loginApi = ApiFactory.getInstance().createApi(AccountApi.class);
        firstName = firstNameEdit.getText().toString();
        lastName = lastNameEdit.getText().toString();
        company = companyEdit.getText().toString();
        email = emailEdit.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        params.put("company", company);
        params.put("email", email);
        loginApi.getPasswordResetCode(params, new ProfileSaveCallback(this));
    }

    /**
     * Asks for a 1:1 crop scaled to 200x200, with return-data so the cropped bitmap comes back in
     * the result's "data" extra.
     */
    protected Intent buildCropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        return intent;
    }

    String localImagePath;
    Handler handler = new Handler();
    String headUrl;

    /**
     * The object key is "userprofile/<userId>/<millis>.jpg". Its timestamp is read separately from
     * the local file name's, so the two names can differ.
     */
    protected void uploadAvatarToOss() {
        String suffix = System.currentTimeMillis() + ".jpg";
        String objectName = "userprofile/" + AppPreferences.getInstance().getUserId() + "/" + suffix;
        OssManager.create(this).uploadFile(localImagePath, objectName, new AvatarUploadCallback(this));
    }
}
