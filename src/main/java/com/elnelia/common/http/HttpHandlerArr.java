/*
 * Handler for list requests: failures go to onFailure, while a success message's obj is taken as a
 * RequestModel and split into its BaseModel and list for onSuccess, on the thread the Handler was
 * built on.
 */
package com.elnelia.common.http;

import android.os.Handler;
import android.os.Message;

public class HttpHandlerArr<T> extends Handler {
	private HttpResponseArr<T> responseListener;

	public HttpHandlerArr(HttpResponseArr<T> responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void handleMessage(Message msg) {
        RequestModel<T> requestModel=null;
		switch (msg.what) {
		case BaseHttpComManager.REQ_FAILURE:// Failure
			if (responseListener != null) {
				// failure messages carry the error code in arg1 and the message text in obj
				responseListener.onFailure(msg.arg1, (String) msg.obj);
			}
			break;
		case BaseHttpComManager.REQ_SUCCESS:// Successs
			if (responseListener != null) {
                requestModel=(RequestModel<T>)msg.obj;
				responseListener.onSuccess(requestModel.getmBaseModel(),
                        requestModel.getmList());
			}
			break;
		}
	}
}
