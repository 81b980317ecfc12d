/*
 * Singleton front for HttpComManager: every get and post overload first adds the app id and device
 * id to the caller's params, then forwards the call unchanged. The overloads differ only in
 * listener type, which selects the matching HttpComManager overload for a single result, an array,
 * an object or plain text.
 */
package com.quavero.sp;

import com.elnelia.common.http.HttpComManager;
import com.elnelia.common.http.HttpResponse;
import com.elnelia.common.http.HttpResponseArr;
import com.elnelia.common.http.HttpResponseObj;
import com.elnelia.common.http.HttpResponseText;
import com.elnelia.common.http.RequestParams;
import com.elnelia.common.util.UUIDUtil;
import com.elnelia.commonbase.BaseManager;

public class HttpManager extends BaseManager { 

  public static final String TYPE_PROPERTY = "property";
	public static final String TYPE_VOTE = "vote";
	private static HttpManager mHttpManager = null;

	/**
	 * Created on first use and shared afterwards.
	 */
	public static HttpManager getInstance() {
		if (mHttpManager == null) {
			mHttpManager = new HttpManager();
		}
		return mHttpManager;
	}
	
	public <T> void get(Class<T> clazz, String url, RequestParams params,
			HttpResponse<T> responseListener) {
		setCommonParams(params);
		HttpComManager.getInstance().get(clazz, url, params,
				responseListener);
	}

	public <T> void get(Class<T> clazz, String url, RequestParams params,
			HttpResponseArr<T> response) {
		setCommonParams(params);
		HttpComManager.getInstance().get(clazz, url, params, response);
	}

	public <T> void get(Class<T> clazz, String url, RequestParams params,
			HttpResponseObj<T> response) {
		setCommonParams(params);
		HttpComManager.getInstance().get(clazz, url, params, response);
	}

	public void get(String url, RequestParams params,
			HttpResponseText responseText) {
		setCommonParams(params);
		HttpComManager.getInstance().get(url, params, responseText);
	}
	
	public <T> void post(Class<T> clazz, String url, RequestParams params,
			HttpResponse<T> response) {
		setCommonParams(params);
		HttpComManager.getInstance().post(clazz, url, params, response);
	}

	public <T> void post(Class<T> clazz, String url, RequestParams params,
			HttpResponseArr<T> response) {
		setCommonParams(params);
		HttpComManager.getInstance().post(clazz, url, params, response);
	}

	public <T> void post(Class<T> clazz, String url, RequestParams params,
			HttpResponseObj<T> response) {
		setCommonParams(params);
		HttpComManager.getInstance().post(clazz, url, params, response);
	}

	public void post(String url, RequestParams params,
			HttpResponseText responseText) {
		setCommonParams(params);
		HttpComManager.getInstance().post(url, params, responseText);
	}

	/* Adds the app id and device id sent with every request */
	private void setCommonParams(RequestParams params) {
		// Writes into the caller's RequestParams object, so that same object still carries these
		// values after the call.
		params.put("app_id", AppIDConfig.APP_ID);
		// The device id comes from HttpComManager's current context, which BaseActivity.init sets
		// to the active activity, so that context has to be set before the first request.
		params.put("did", UUIDUtil.getDeviceUUID(
				HttpComManager.getInstance().getContext()).toString());
	}

}
