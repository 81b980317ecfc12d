/*
 * Base for the HTTP managers: it owns one Volley request queue shared by all instances, a cached
 * thread pool for subclasses, and helpers that turn results into Handler messages. setContext must
 * run before request, because the queue is created only there. Requests are tagged with that
 * context so cancelReq can drop them. Success messages carry what REQ_SUCCESS with the result in
 * obj; failures carry REQ_FAILURE, the error code in arg1 and a text in obj. It also offers
 * helpers that build an encrypted parameter set and decrypt a byte response.
 */
package com.elnelia.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnelia.common.util.AESUtil;
import com.elnelia.commonbase.MyCommonApplication;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tp.android.volley.DefaultRetryPolicy;
import tp.android.volley.RequestQueue;
import tp.android.volley.Response;
import tp.android.volley.VolleyError;
import tp.android.volley.toolbox.Volley;

public class BaseHttpComManager {
	/* 请求结果 */
	public static final int REQ_SUCCESS = 1;
	public static final int REQ_FAILURE = -1;
	/* 前段自定义 */
	public static final int ERR_CODE_NET = -10000; // 网络错误
	public static final int ERR_CODE_UNKNOWN = -10001; // 未知错误
	public static final int ERR_CODE_TIMEOUT = -10002; // 请求超时
	public static final int ERR_CODE_JSON_PARSE = -10004; // JSON解析异常
	public static final int ERR_CODE_BEAN = -10005; // 实体类解析异常
	public static final int ERR_CODE_JSON_UNKNOW = -10006; // 未知JSON异常

	private static final String TAG = "BaseHttpComManager";
	public static final int SUCCESS_CODE = 0; //服务端正常代码
	public static final int ERR_CODE_TOKEN = -99; //服务端未登陆

	protected ExecutorService executorService = Executors.newCachedThreadPool();
	private Context mContext;
	protected static final String req_code = "ret"; //请求标识
	protected static final String req_msg = "msg"; //返回消息
	protected static final String req_result = "data"; //返回数据

	protected int TIME_OUT = 10000;// 超时时间 毫秒
	/**
	 * Static, so the first context passed to setContext creates the queue that every instance then
	 * shares.
	 */
	protected static RequestQueue mRequestQueue;

	public void setContext(Context context) {
		mContext = context;
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context);
		}
	}
	
	public Context getContext() {
		return mContext;
	}

	/**
	 * Cancels the requests whose tag equals the given context; request tags each request with the
	 * context stored by setContext.
	 */
	public void cancelReq(Context context) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(context);
		}
	}
	
	/**
	 * 加密请求参数
	 * @param reqParams 请求参数
	 * @return
	 */
	protected RequestParams encryptParams(RequestParams reqParams) {
		// Only the URL parameters are serialized to JSON and passed through AESUtil.CBCEncrypt.
		// The result is sent under the data key, and file parameters are copied across unchanged.
		String paramsStr = JSON.toJSONString(reqParams.getUrlParamsMap());
		RequestParams params = null;
		try {
			String encryptStr = AESUtil.CBCEncrypt(mContext, paramsStr);
			ConcurrentHashMap<String, RequestParams.FileWrapper> fileParams = reqParams.getFileParamsMap();
			params = new RequestParams();
			if (!fileParams.isEmpty()) {
				Iterator<Map.Entry<String, RequestParams.FileWrapper>> iterator = fileParams.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, RequestParams.FileWrapper> entry = iterator.next();
					params.put(entry.getKey(), entry.getValue().inputStream, entry.getValue().fileName);
				}
			}
			params.put(req_result, encryptStr);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while encrypting or copying yields null rather than a partial parameter
			// set, so callers must check for null.
			return null;
		}
		return params;
	}
	
	/**
	 * 解密请求返回值
	 * @param response
	 * @return
	 */
	protected String decodeResponse(byte[] response) {
		String responseString = "";
		try {
			// On a decryption failure the method falls back to the empty string it started with.
			responseString = AESUtil.CBCDecrypt(mContext, response);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseString;
	}
	
	
	/**
	 * 请求数据的返回
	 * @param handler 消息传递
	 * @param errCode 错误代码
	 */
	protected void sendFailureMsg(Handler handler, int errCode) {
		String errMsg = "未知错误";
		// Codes with no case here, such as ERR_CODE_JSON_UNKNOW or a server code, keep the default
		// unknown-error text. Callers that have a server message use the three-argument form
		// instead.
		switch (errCode) {
			case ERR_CODE_NET:
				errMsg = "网络出错";
				break;
			case ERR_CODE_TIMEOUT:
				errMsg = "网络连接超时";
				break;
			case ERR_CODE_JSON_PARSE:
				errMsg = "JSON解析异常";
				break;
			case ERR_CODE_UNKNOWN:
				errMsg = "未知错误";
				break;
			case ERR_CODE_BEAN:
				errMsg = "JSON格式不符";
				break;
			case ERR_CODE_TOKEN:
				errMsg="请先登录";
		}

		sendFailureMsg(handler, errCode, errMsg);

	}
	
	/**
	 * 请求数据的返回
	 * @param handler 消息传递
	 * @param errCode 错误代码
	 * @param errMsg 错误信息
	 */
	protected void sendFailureMsg(Handler handler, int errCode, String errMsg) {
		// A null handler means nobody is listening, so the failure is dropped without even being
		// logged.
		if (handler == null) {
			return;
		}

		if(MyCommonApplication.getInstance().ISDEBUG()){
			Log.e(TAG, "errCode=" + errCode + ", errMsg=" + errMsg);
		}

		Message msg = handler.obtainMessage();
		msg.what = REQ_FAILURE;
		msg.arg1 = errCode;
		msg.obj = errMsg;
		handler.sendMessage(msg);

	}
	
	/**
	 * 请求数据的返回
	 * @param handler 消息传递
	 * @param object 返回对象
	 */
	protected void sendSuccessMsg(Handler handler, Object object) {
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage();
		msg.what = REQ_SUCCESS;
		msg.obj = object;
		handler.sendMessage(msg);
	}

	/**
	 *
	 * @param method 网络请求方式
	 * @param reqParams 网络请求参数
	 * @param url 网络请求地址
	 * @param listener 正常回执
	 * @param errorListener 异常回执
	 */
	protected void request(int method, RequestParams reqParams, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		if(MyCommonApplication.getInstance().ISDEBUG()){
			Log.i(TAG, "url: " + url + "?"
					+ reqParams.getUrlParamsMap().toString());
		}

		ByteRequest byteRequest = new ByteRequest(method, reqParams, url,
				new Response.Listener<byte[]>() {
					@Override
					public void onResponse(byte[] response) {
						// The body bytes are decoded with the platform default charset before they
						// reach the caller's listener.
						String responseString = new String(response);
						if(MyCommonApplication.getInstance().ISDEBUG()){
							Log.d(TAG, "responseString:");
							Log.d(TAG, responseString + "");
						}
				
						listener.onResponse(responseString);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Throwable throwable = error.getCause();
						if(MyCommonApplication.getInstance().ISDEBUG()){
							Log.e(TAG, "throwable:");
							Log.e(TAG, throwable + "");
						}
						errorListener.onErrorResponse(error);
					}
				});
		byteRequest.setTag(mContext);
		// Each attempt waits up to TIME_OUT milliseconds (10000). With 2 retries, a request is
		// tried at most three times before the error listener runs.
		byteRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 2, 1.0f));
		mRequestQueue.add(byteRequest);
	}

}
