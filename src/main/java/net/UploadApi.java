/*
 * Declares one file-upload call whose result arrives through AltJsonResponseHandler instead of
 * JsonResponseHandler.
 */
package net;

import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.model.UpLoadFilModel;
import response.AltJsonResponseHandler;

import java.io.File;

public interface UploadApi {

	/**
	 * 上传文件
	 * @param file
	 * @return
	 */
	RequestHandle uploadFile(File file, String type, AltJsonResponseHandler<UpLoadFilModel> responseHandler);
	
	

}
