/*
 * Base activity for screens that attach one proof photo, with the layout supplied by subclasses
 * through getLayoutId. A click on the photo area or icon opens a dialog that offers the camera or
 * the gallery. onActivityResult turns the result into currentBitmap and shows it as the area's
 * background and icon. Any non-null bitmap then shows the loading dialog and starts
 * ImageProcessTask on a new thread.
 */
package com.galmetra.apartsman.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.widget.LoadingDialog;

import app.catalog.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class BaseSendProofActivity extends BaseActivity implements View.OnClickListener {
	protected LinearLayout photoLayout;
	/**
	 * Names of photos requested from the camera; only the last entry is read, to find the captured
	 * file.
	 */
	protected ArrayList<String> fileNames;
	protected String imagePath;
	protected Handler handler;
	private ImageView takePhotosImageView;

	/**
	 * The bitmap on screen; a bitmap it replaces is recycled first to free its pixels.
	 */
	public Bitmap currentBitmap;

	public String imageUrl;
	public Dialog progressDialog;

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before initView, because initView looks views up by id.
		setContentView(getLayoutId());
		initView(savedInstanceState);
	}

	protected abstract void initData();

	@Override
	public void onClick(View v) { //监听点击，跳出提醒对话框
		switch (v.getId()) {
		case R.id.layout_get_photo:
		case R.id.get_photo:
		    showPhotoDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the last pending name is saved, so the camera's file can still be found if the
		// activity is recreated before its result arrives.
		if (fileNames.size() > 0) {
			outState.putString("fileNames", fileNames.get(fileNames.size() - 1));
		}
		super.onSaveInstanceState(outState);
	}

	protected void initView(Bundle savedInstanceState) {
		AppUtils.log("测试","回收");
		fileNames = new ArrayList<>();
		if(savedInstanceState!=null) {
			fileNames.add(savedInstanceState.getString("fileNames"));
		}
		handler = new Handler();
		photoLayout = (LinearLayout) findViewById(R.id.layout_get_photo);
		takePhotosImageView = (ImageView) findViewById(R.id.get_photo);
		takePhotosImageView.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		// Created once and shown by onActivityResult while the picked image is processed.
		progressDialog = LoadingDialog.create(this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// 203 is the request code used by takePhoto; the photo is read from the file whose
			// name was stored before launching.
			if (requestCode == 203) {
				if (fileNames == null || fileNames.size() <= 0) {
					AppUtils.showToast(this, getString(R.string.memory_less));
					// Returning here also skips the super.onActivityResult call at the end.
					return;
				}
				String filePath = MyApplication.imageDir + File.separator + fileNames.get(fileNames.size() - 1);
				AppUtils.log("测试filePath",filePath);
				Bitmap bitmap = AppUtils.decodeBitmap(filePath, 720, 1280); //把拍摄的图片解析出来
				if(currentBitmap!=null) {
					currentBitmap.recycle();
				}
				currentBitmap = bitmap;
				BitmapDrawable drawable = new BitmapDrawable(bitmap); //转化为图像
				photoLayout.setBackgroundDrawable(drawable); //更新拍照控件的背景图
				takePhotosImageView.setImageBitmap(bitmap); //更新拍照控件的图片
			}
			//手动从相册中选择一张照片
			if (requestCode == 9) {
				Uri uri = data.getData();
				String filePath = uri.getPath(); //图片的地址
				if(filePath.contains(".")) { //判断图片的地址是否有后缀名
					if(currentBitmap!=null) {
						currentBitmap.recycle();
					}
					currentBitmap = AppUtils.decodeBitmap(
							filePath, 720, 1280); //如果有后缀名就把图片解析出来
				}else {
					try {
						if(currentBitmap!=null) {
							currentBitmap.recycle();
							// Cleared first so that, if loading throws, currentBitmap stays null
							// and the branch below restores the placeholder children.
							currentBitmap = null;
						}
						currentBitmap = AppUtils.compressBitmap(
								MediaStore.Images.Media.getBitmap(getContentResolver(), uri),720.0,1280.0); //压缩选中的图片并赋值给currentBitmap
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				BitmapDrawable drawable = new BitmapDrawable(currentBitmap); //将bitmap转化为图片
				photoLayout.setBackgroundDrawable(drawable); //更新照片的控件背景为当前的bitmap
				takePhotosImageView.setImageBitmap(currentBitmap); //更新图标为当前的bitmap
			}
			// Reached for any successful result. With an image, the children of photoLayout are
			// hidden so the picture shows; without one they are shown again.
			if(currentBitmap!=null) {
				if(progressDialog!=null){
					progressDialog.show();
				}
				new Thread(new ImageProcessTask(this)).start();
				for (int i = 0; i <photoLayout.getChildCount(); i++) {
					photoLayout.getChildAt(i).setVisibility(View.GONE); //隐藏子控件
				}
			}else {
				for (int i = 0; i < photoLayout.getChildCount(); i++) {
					photoLayout.getChildAt(i).setVisibility(View.VISIBLE); //控件显示出来
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void takePhoto() { //启动相机，调用系统相机
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// Named by the current time in milliseconds and recorded before launching, so the result
		// handler can rebuild the full path.
		String fileName = System.currentTimeMillis() + ".png";
		if (fileNames == null) { //如果为空则重新获得
			fileNames = new ArrayList<>();
		}
		fileNames.add(fileName);
		//保存图片路径
		File local = new File(MyApplication.imageDir); //本地储存图片的路径
		if (!local.exists()) { //如果路径不存在，则创建一个路径
			local.mkdirs();
		}
		//设置图片储存的路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(local, fileName)));
		startActivityForResult(intent, 203);
	}

	//点击选择照片按钮，出现拍照和选择照片的对话框
	protected void showPhotoDialog() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_check_image);
		// Both options get listeners that hold this activity and the dialog.
		dialog.findViewById(R.id.tv_img).setOnClickListener(new GalleryClickListener(this, dialog));
		dialog.findViewById(R.id.tv_get_photo).setOnClickListener(new CameraClickListener(this, dialog));
		dialog.show();
	}
	/**
	 * 手动拾取照片
	 */
	protected void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				null);
		intent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*"); //筛选出的媒体类型为图片的媒体类型
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 9); //将在OnActivityResult方法里面继续进行下一步，直到将照片呈现在操作界面上
	}
}
