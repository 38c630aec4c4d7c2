/*
 * Composes and sends an in-app message to another user, tied to a procurement id. Both static
 * start methods refuse to open the page when the receiver id equals the stored user id, and show a
 * toast instead. Otherwise they pass the ids and name as extras, and the Activity variant starts
 * for a result. A publish click checks that the text is not blank, then sendMessage shows a
 * loading dialog and issues the request with a SendMessageCallback. That callback dismisses
 * progressDialog, sets the result code and finishes the page on success.
 */
package com.galmetra.apartsman.biz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import api.MessageApi;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import app.catalog.AppUtils;

import java.util.HashMap;

/**
 * 发送消息
 *
 */
public class SendMessageActivity extends BaseActivity implements View.OnClickListener {
	
	private TitleBar titleBar;
	private TextView receiverView;
	private EditText contentEdit;
	private Button publishButton;
	
	/**
	 * 对方用户名
	 */
	private String receiverName;
	/**
	 * 消息内容
	 */
	private String content;
	
	Dialog progressDialog;

	/**
	 * 跳转到该页面, 针对有返回状态的activity调用
	 * 
	 * @param activity
	 */
	public static void start(Activity activity, int receiveUserID, int procureMentID, String receiveUserName) {
		// Sending to oneself is blocked before any Intent is built, so the page never opens for
		// the current user.
		if (receiveUserID == AppPreferences.getInstance().getUserId()) {
			AppUtils.showToast(activity, activity.getString(R.string.alter_can_not_talk_with_self));
		} else {
			Intent intent = new Intent(activity, SendMessageActivity.class);
			intent.putExtra("receiveUserID", receiveUserID);
			intent.putExtra("procureMentID", procureMentID);
			intent.putExtra("name", receiveUserName);
			// Request code 1000 lets the caller recognise this page in onActivityResult, where
			// SendMessageCallback has set 111 on success or 112 on failure.
			activity.startActivityForResult(intent, 1000);
		}
	}
	
	public static void start(Context context, int receiveUserID, int procureMentID, String receiveUserName) {
		if (receiveUserID == AppPreferences.getInstance().getUserId()) {
			AppUtils.showToast(context, context.getString(R.string.alter_can_not_talk_with_self));
		} else {
			Intent intent = new Intent(context, SendMessageActivity.class);
			intent.putExtra("receiveUserID", receiveUserID);
			intent.putExtra("procureMentID", procureMentID);
			intent.putExtra("name", receiveUserName);
			// This variant gives the caller no result code, because it uses startActivity rather
			// than startActivityForResult.
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initViews();
	}

	private void initViews() {
		receiverName = getIntent().getStringExtra("name");
		
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		receiverView = (TextView) findViewById(R.id.tv_message_to);
		contentEdit = (EditText) findViewById(R.id.edt_message);
		publishButton = (Button) findViewById(R.id.btn_publish);
		publishButton.setOnClickListener(this);
		
		// Concatenating with "" turns a missing "name" extra into the text "null" rather than
		// passing null to setText.
		receiverView.setText(receiverName+"");
		// The home click reaches onClick below as title_bar_home and finishes the page.
		titleBar.setOnClickHomeListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_home:
			finish();
			break;
		case R.id.btn_publish:
			content = contentEdit.getText().toString();
			// toString never returns null here, so the trim test does the real work: "   " counts
			// as empty and shows the toast instead of sending.
			if (content != null && !content.trim().equals("")) {
				sendMessage();
			}else{
				AppUtils.showToast(this, getString(R.string.alter_word_null));
			}
			break;
		}
		
	}
	
	
	private void sendMessage(){
       
		// Kept in a field because SendMessageCallback dismisses it on both success and failure, so
		// it must be assigned before the request is made.
		progressDialog = LoadingDialog.showLoading(this);
		MessageApi messageApi = ApiFactory.getInstance().create(MessageApi.class);
		// Missing extras default to 0 and are sent as is.
		int receiveUserID=getIntent().getIntExtra("receiveUserID", 0);
		int procureMentID=getIntent().getIntExtra("procureMentID",0);
		// The text is read again untrimmed, so leading and trailing spaces are sent even though
		// validation trimmed them.
		String sendContent=contentEdit.getText().toString();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sendUserID", AppPreferences.getInstance().getUserId());
		map.put("receiveUserID", receiveUserID);
		map.put("sendContent", sendContent);
		map.put("sendType", 1);
		map.put("procureMentID", procureMentID);
		map.put("pageindex", 1);
		map.put("pageSize", 8);
		map.put("order", "DESC");
		map.put("sortField", "1");
		// The handle is stored in the inherited request field, and the callback holds this
		// activity so it can close the dialog and the page.
		request = messageApi.markMessageRead(map, new SendMessageCallback(this));
	}
}
