/*
 * Shows the user's account profile, lets it be edited and saved, and replaces the avatar. onCreate
 * builds the views, requests the account info with UserInfoCallback and starts in read mode;
 * fillUserInfo copies userInfo into the fields. The edit button enters edit mode on its first tap,
 * and on its second it validates and saves, asking first when a vip level 2 user changes the
 * company. A new avatar is picked (request 9), cropped (request 10) or decoded directly, saved to
 * a file and uploaded through OssManager with AvatarUploadCallback2. Result code 107 is returned
 * to the caller on back when dataChanged is set.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.product.ImageActivity;
import com.galmetra.apartsman.model.AccountUserInfoMode;
import com.galmetra.apartsman.utils.oss.OssManager;
import com.galmetra.apartsman.widget.LoadingDialog;

import api.ProductApi;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import app.session.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

	// views
	private TextView cancelButton;
	private TextView editButton;
	private EditText firstNameEdit;
	private EditText companyEdit;
	private EditText emailEdit;
	private EditText alipayEdit;
	private EditText companyInfoEdit;
	private EditText bankEdit;
	private EditText cardNumberEdit;
	private ImageView headImage;
	private ImageView arrowImage;
	private LinearLayout authorLayout;

	/**
	 * Parallel to hintIds: hint hintIds[i] belongs to editTexts[i], so both arrays must keep the
	 * same length and order.
	 */
	private EditText[] editTexts;
	private int[] hintIds;
	private ViewFlipper headFlipper;
	private ViewFlipper flipper;

	// userinfo
	AccountUserInfoMode userInfo;
	/**
	 * Sent as "headImg" by saveUserInfo.
	 */
	String headImgUrl;
	private String avatarPath;
	private Bitmap avatarBitmap;

	/**
	 * setEditMode does not change this flag, so every caller updates editing alongside the mode.
	 */
	boolean editing = false;
	boolean dataChanged = false;
	/**
	 * loadUserInfo and saveUserInfo each replace this with a new dialog, and uploadAvatar shows
	 * whichever is current, which relies on loadUserInfo having run in onCreate.
	 */
	Dialog loadingDialog;
	private Handler handler = new Handler();

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, MyInfoActivity.class);
		// Started with request code 1; the caller sees 107 as the result code when this screen
		// reports changes.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		// initViews must run before setEditMode, which dereferences the views it finds.
		initViews();
		loadUserInfo();
		setEditMode(false);
	}

	private void loadUserInfo() {
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.show();
		ProductApi api = ApiFactory.getInstance().createApi(ProductApi.class);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userID", AppPreferences.getInstance().getUserId());
		api.getAccountInfo(map, new UserInfoCallback(this));
	}

	/**
	 * Edit mode shows head flipper child 1 and the over label in blue; read mode shows child 0 and
	 * the edit label in orange.
	 */
	public void setEditMode(boolean edit) {
		setFieldsEnabled(edit);
		authorLayout.setClickable(edit);
		if (edit) {
			headFlipper.setDisplayedChild(1);
			editButton.setText(getResources().getString(R.string.over_btn));
			editButton.setTextColor(getResources().getColor(R.color.color_blue_connect_provider));
		} else {
			editButton.setText(getResources().getString(R.string.edit));
			editButton.setTextColor(Color.parseColor("#F6852A"));
			headFlipper.setDisplayedChild(0);
		}
	}

	/**
	 * Hints touch only empty fields: enabling gives an empty email field its email hint, and
	 * disabling clears it so read mode shows a blank field. Filled fields keep whatever hint they
	 * had.
	 */
	public void setFieldsEnabled(boolean value) {
		for (int i = 0; i < editTexts.length; i++) {
			if (value) {
				if (editTexts[i].getText().toString().trim() == null || editTexts[i].getText().toString().trim().equals("")) {
					editTexts[i].setHint(hintIds[i]);
				}
			} else {
				if (editTexts[i].getText().toString().trim() == null || editTexts[i].getText().toString().trim().equals("")) {
					editTexts[i].setHint("");
				}
			}
			editTexts[i].setEnabled(value);
		}
		if (value) {
			arrowImage.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Sets 107 on every destroy, whatever dataChanged holds.
		setResult(107);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (dataChanged) {
			setResult(107);
		}
		finish();
	}

	/**
	 * The whole name sits in firstNameEdit because fillUserInfo joins first and last names, so
	 * lastName is sent empty.
	 */
	final void saveUserInfo() {
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.show();
		ProductApi api = ApiFactory.getInstance().createApi(ProductApi.class);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("AboutUs", companyInfoEdit.getText().toString());
		map.put("Bank", bankEdit.getText().toString());
		map.put("bankAccount", cardNumberEdit.getText().toString());
		map.put("aliPay", alipayEdit.getText().toString());
		map.put("headImg", headImgUrl);
		map.put("firstName", firstNameEdit.getText().toString());
		map.put("lastName", "");
		map.put("company", companyEdit.getText().toString());
		map.put("email", emailEdit.getText().toString());
		api.getAccountDetail(map, new SaveUserInfoCallback(this));
	}

	private void initViews() {
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		editButton = (TextView) findViewById(R.id.tv_edit);
		firstNameEdit = (EditText) findViewById(R.id.et_name_first);
		companyEdit = (EditText) findViewById(R.id.et_compny);
		emailEdit = (EditText) findViewById(R.id.et_email);
		alipayEdit = (EditText) findViewById(R.id.et_alipay);
		companyInfoEdit = (EditText) findViewById(R.id.et_company_info);
		bankEdit = (EditText) findViewById(R.id.et_bank);
		cardNumberEdit = (EditText) findViewById(R.id.et_card_number);
		headImage = (ImageView) findViewById(R.id.iv_head);
		arrowImage = (ImageView) findViewById(R.id.arrow);
		authorLayout = (LinearLayout) findViewById(R.id.layout_author);

		// Order must match hintIds below.
		editTexts = new EditText[]{firstNameEdit, companyEdit,
				emailEdit, companyInfoEdit, alipayEdit,
				bankEdit, cardNumberEdit };

		hintIds = new int[]{R.string.et_first, R.string.et_compny_hint,
				R.string.et_email_hint,
				R.string.et_compny_info_hint,
				R.string.input_pay_num_hint,  R.string.input_bank_name, R.string.input_bank_num };

		headFlipper = (ViewFlipper) findViewById(R.id.flipper_head);
		flipper = (ViewFlipper) findViewById(R.id.flipper);

		cancelButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		companyInfoEdit.setOnClickListener(this);
		cardNumberEdit.setOnClickListener(this);
		bankEdit.setOnClickListener(this);
		authorLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);


		// Shows child 2, the same child used for vip levels other than 1 and 2, until fillUserInfo
		// picks one from the loaded level.
		flipper.setDisplayedChild(2);
	}

	final void fillUserInfo() {
		// Does nothing until userInfo has been set, so calling it before the load finishes leaves
		// the fields as they are.
		if (userInfo != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(userInfo.getHeadImg(), headImage, MyApplication.getHeadImageOptions());
			// A null part is left out: first "Ab" with a null last name gives "Ab".
			firstNameEdit.setText((userInfo.getFirstName() == null ? "" : userInfo.getFirstName()) + (userInfo.getLastName() == null ? "" : userInfo.getLastName()));
			// A null company becomes an empty string, like the other fields, so validateInput
			// asks for one.
			companyEdit.setText(userInfo.getCompany() == null ? "" : userInfo.getCompany());
			emailEdit.setText(userInfo.getEmail() == null ? "" : userInfo.getEmail());
			companyInfoEdit.setText(userInfo.getAboutUs() == null ? "" : userInfo.getAboutUs());
			bankEdit.setText(userInfo.getBank() == null ? "" : userInfo.getBank());
			cardNumberEdit.setText(userInfo.getBankAccount() == null ? "" : userInfo.getBankAccount());
			// Vip level 2 shows flipper child 0, level 1 child 1, and any other level child 2.
			if (userInfo.getVipLevel() == 2) {
				flipper.setDisplayedChild(0);
			} else if (userInfo.getVipLevel() == 1) {
				flipper.setDisplayedChild(1);
			} else {
				flipper.setDisplayedChild(2);
			}
			alipayEdit.setText(userInfo.getAliPay() == null ? "" : userInfo.getAliPay());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_head:
				// In read mode the head image opens the full image viewer, but only once a head
				// image URL exists; in edit mode it starts picking a new one.
				if (!editing) {
					if (userInfo != null && userInfo.getHeadImg() != null) {
						ArrayList<String> images = new ArrayList<String>();
						images.add(userInfo.getHeadImg());
						ImageActivity.start(this, images, 0);
					}
				} else {
					pickImage();
				}
				break;
			case R.id.iv_back:
				if (dataChanged) {
					setResult(107);
				}
				finish();
				break;
			case R.id.tv_cancel:
				// Reverts the fields to the loaded userInfo, discarding unsaved edits.
				setEditMode(false);
				editing = false;
				fillUserInfo();
				break;
			case R.id.tv_edit:
				// Account type 1 gets a tip and cannot enter edit mode.
				if (AppPreferences.getInstance().getLoginInfo().getAccountType() == 1) {
					AppUtils.showTip(getString(R.string.erp_user_tip));
					break;
				}
				// Nothing can be edited or saved before the profile has loaded.
				if (userInfo == null) {
					break;
				}
				// A first tap enters edit mode; a later tap validates and saves.
				if (!editing) {
					setEditMode(true);
					editing = !editing;
				} else {
					if (validateInput()) {
						// A null stored company never equals the text, so for a vip level 2 user
						// it always counts as changed. The OK label sits on the negative button
						// with ConfirmEditListener and cancel on the positive one with
						// CancelEditListener.
						if (!companyEdit.getText().toString().equals(userInfo.getCompany()) && userInfo.getVipLevel() == 2) {
							final AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setMessage(getString(R.string.eidt_company_authored_will_change));
							builder.setNegativeButton(getString(R.string.btn_ok), new ConfirmEditListener(this));
							builder.setPositiveButton(getString(R.string.btn_cancel), new CancelEditListener(this));
							builder.create().show();
						} else {
							saveUserInfo();
						}
					}
				}
				break;
			case R.id.layout_author:
				ProviderAuthorActivity.start(this);
				break;
			default:
				break;
		}
	}

	/**
	 * Request code 9 routes the picked image into the first branch of onActivityResult.
	 */
	protected void pickImage() {
		Intent intentPic = new Intent(Intent.ACTION_PICK, null);
		intentPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		intentPic.putExtra("return-data", true);
		startActivityForResult(intentPic, 9);
	}

	/**
	 * Asks the crop activity for a square 200 by 200 image returned inline as "data", which the
	 * request 10 branch reads.
	 */
	protected Intent createCropIntent(Uri uri) {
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

	public void saveAvatarFile() {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		// The file is named after the current millisecond time, and the upload starts only when
		// saveBitmap returns a path.
		avatarPath = AppUtils.saveBitmap(avatarBitmap, System.currentTimeMillis() + ".jpg");
		if (avatarPath != null){
			uploadAvatar();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picks and crops are handled only on RESULT_OK with non-null data, so a cancelled pick
		// changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				AppUtils.log("\u6d4b\u8bd5\u624b\u673a\u578b\u53f7", android.os.Build.MODEL);
				// On this one device model the crop step is skipped. The image is decoded straight
				// from its file path when the path contains a dot, otherwise through the content
				// resolver, and once loaded is saved and uploaded.
				if(android.os.Build.MODEL.trim().equals("HM NOTE 1S")){
					String picPath = uri.getPath();
					boolean loaded = true;
					if (picPath.contains(".")) {
						avatarBitmap = AppUtils.decodeBitmap(picPath, 400, 8000);
					}
					// no file path: load the bitmap through the content resolver
					else {
						try {
							Bitmap bmp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
							bmp = AppUtils.compressBitmap(bmp,400,8F*1000);
							avatarBitmap = bmp;
						} catch (IOException e) {
							e.printStackTrace();
							loaded = false;
						}
					}
					if (loaded) {
						saveAvatarFile();
						headImage.setImageBitmap(avatarBitmap);
					}
				}else{
					startActivityForResult(createCropIntent(uri), 10);
				}
			}
			if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
				// The previous bitmap is recycled before it is replaced by the cropped one.
				if (avatarBitmap != null){
					avatarBitmap.recycle();
				}
				avatarBitmap = (Bitmap) data.getParcelableExtra("data");
				saveAvatarFile();
				headImage.setImageBitmap(avatarBitmap);
			}
		}

		// Result code 200 from any request shows flipper child 1, the child vip level 1 uses.
		if (resultCode == 200) {
			flipper.setDisplayedChild(1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void uploadAvatar() {
		loadingDialog.show();
		// The object key groups uploads per user, for example user 42 gives
		// "userprofile/42/<millis>.jpg".
		String key = "userprofile/" + AppPreferences.getInstance().getUserId() + "/" + System.currentTimeMillis() + ".jpg";
		OssManager ossManager = OssManager.create(this);
		ossManager.uploadFile(avatarPath, key, new AvatarUploadCallback2(this));
	}

	/**
	 * Checks run in order and the first failure shows its toast and returns false: company
	 * present, first name present, trimmed name length, then email. An empty email passes, while
	 * "a.b" fails for lacking "@".
	 */
	private boolean validateInput() {
		boolean rs = false;
		if (TextUtils.isEmpty(companyEdit.getText())) {
			AppUtils.showToast(this, getString(R.string.company_info_null));
		} else if (TextUtils.isEmpty(firstNameEdit.getText())) {
			AppUtils.showToast(this, getString(R.string.error_hint_input_first_name));
		} else if (!AppUtils.isNameLengthValid(firstNameEdit.getText().toString().trim())) {
			AppUtils.showToast(this, getString(R.string.error_hint_input_first_name_long));
		} else if (!TextUtils.isEmpty(emailEdit.getText())) {
			if (!emailEdit.getText().toString().contains("@")) {
				AppUtils.showToast(this, getString(R.string.email_error));
			} else {
				rs = true;
			}
		} else {
			rs = true;
		}
		return rs;
	}
}
