/*
 * Handler for whole-body model requests: on the thread it was created on, it routes failure
 * messages to onFailure with arg1 and obj, and casts a success message's obj to T for onSuccess.
 */
package com.elnelia.common.http;

import android.os.Handler;
import android.os.Message;

public class HttpHandler<T> extends Handler {
	private HttpResponse<T> responseListener;

	public HttpHandler(HttpResponse<T> responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BaseHttpComManager.REQ_FAILURE:// Failure
			if (responseListener != null) {
				responseListener.onFailure(msg.arg1, (String) msg.obj);
			}
			break;
		case BaseHttpComManager.REQ_SUCCESS:// Successs
			if (responseListener != null) {
				responseListener.onSuccess((T)msg.obj);
			}
			break;
		}
	}
}
