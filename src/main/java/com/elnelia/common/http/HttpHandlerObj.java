package com.elnelia.common.http;

import android.os.Handler;
import android.os.Message;

public class HttpHandlerObj<T> extends Handler {
	private HttpResponseObj<T> responseListener;

	public HttpHandlerObj(HttpResponseObj<T> responseListener) {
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
				// obj must be the RequestModel built for TYPE_RESULT_MODEL, whose model holds the
				// parsed "data" object.
				requestModel=(RequestModel<T>)msg.obj;
				responseListener.onSuccess(requestModel.getmBaseModel(),requestModel.getModel());
			}
			break;
		}
	}
}
