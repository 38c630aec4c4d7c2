/*
 * Handles the outcome of a send request for SendMessageActivity. On success it dismisses the
 * loading dialog, shows a toast, sets result 111 and finishes the page. On failure it dismisses
 * the dialog, shows a toast, sets result 112 and logs the request id and any service error code,
 * but leaves the page open so the user can retry.
 */
package com.galmetra.apartsman.biz;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.net.exception.ServiceException;

import response.JsonResponseHandler;
import app.catalog.AppUtils;

class SendMessageCallback extends JsonResponseHandler<Object> {
	  final SendMessageActivity activity;
	  SendMessageCallback(SendMessageActivity activity) {
	    this.activity = activity;
	  }

	  @Override public void onParseSuccess(String requestId,Object content ) {
		  activity.progressDialog.dismiss();
			AppUtils.showToast(activity, activity.getString(R.string.alter_send_success));
			AppUtils.log("测试发送站内信成功", requestId);
			activity.setResult(111);
			activity.finish();
	  }

	  @Override public void onParseFailure(String requestId, Throwable e) {
		  activity.progressDialog.dismiss();
		  AppUtils.showToast(activity, activity.getString(R.string.alter_send_fail));
		  activity.setResult(112);
		  if (!(requestId == null)) {
				AppUtils.log("测试发送站内信失败", requestId);
			}
			if (e instanceof ServiceException) {
				ServiceException se = (ServiceException) e;
				AppUtils.log("测试发送站内信失败错误代码", se.getError_code() + se.getError_msg());
			}
	  }

	}
