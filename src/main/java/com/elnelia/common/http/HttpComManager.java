/*
 * Singleton that turns four request shapes into GET or POST calls on the base queue, passing 0 or
 * 1 as the method: a whole-body model, a list under data, a single model under data, or raw text.
 * Model requests wrap the caller's listener in a Handler built on the calling thread. Parsing then
 * runs on the executor pool, and the outcome returns to that thread as a message. Text requests
 * skip the Handler and call the listener directly from the queue's response callback. Every body
 * is first checked for ret equal to SUCCESS_CODE before anything else is parsed.
 */
package com.elnelia.common.http;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.elnelia.commonbase.BaseModel;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import tp.android.volley.Response;
import tp.android.volley.VolleyError;

public class HttpComManager extends BaseHttpComManager {
	private static final String TAG = HttpComManager.class.getSimpleName();
	private static HttpComManager httpExecute;
	/**
	 * Selects how modelSuccess parses a successful body; each get or post overload fixes one of
	 * these.
	 */
	private final int TYPE_MODEL = 0x01;
	private final int TYPE_RESULT_ARR = 0x02;
	private final int TYPE_RESULT_MODEL = 0x03;

	private HttpComManager(){

	}

	/**
	 * 单例模式
	 * @return 返回类实例
	 */
	public synchronized static HttpComManager getInstance() {
		// Synchronized so that concurrent first calls create only one instance; that instance
		// still needs setContext before its first request.
		if (httpExecute == null) {
			httpExecute = new HttpComManager();
		}
		return httpExecute;
	}

	/**
	 * Get方式网络请求
	 * @param clazz 实体类Class文件
	 * @param url 网络请求地址
	 * @param params 网络请求参数
	 * @param response 反馈事件
	 */
	public <T> void get(final Class<T> clazz, String url,RequestParams params,final HttpResponse<T> response) {
		// The Handler binds to the Looper of the thread that creates it, so these methods must be
		// called on a thread that has one, and the listener runs there.
		final HttpHandler<T> handler=new HttpHandler<T>(response);
		super.request(0, params, url, new Response.Listener<String>() {
			@Override
			public void onResponse(final String responseString) {
				modelSuccess(TYPE_MODEL,responseString,handler,clazz);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				modelError(error,handler);
			}
		});
	}

	/**
	 * Get方式网络请求
	 * @param clazz 实体类Class文件
	 * @param url 网络请求地址
	 * @param params 网络请求参数
	 * @param response 反馈事件
	 */
	public <T> void get(final Class<T> clazz, String url,RequestParams params,final HttpResponseArr<T> response) {
		final HttpHandlerArr<T> handler=new HttpHandlerArr<T>(response);
		super.request(0, params, url, new Response.Listener<String>() {
			@Override
			public void onResponse(final String responseString) {
				modelSuccess(TYPE_RESULT_ARR,responseString,handler,clazz);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				modelError(error,handler);
			}
		});
	}

	/**
	 * Get方式网络请求
	 * @param clazz 实体类Class文件
	 * @param url 网络请求地址
	 * @param params 网络请求参数
	 * @param response 反馈事件
	 */
	public <T> void get(final Class<T> clazz, String url,RequestParams params,final HttpResponseObj<T> response) {
		final HttpHandlerObj<T> handler=new HttpHandlerObj<T>(response);
		super.request(0, params, url, new Response.Listener<String>() {
			@Override
			public void onResponse(final String responseString) {
				modelSuccess(TYPE_RESULT_MODEL,responseString,handler,clazz);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				modelError(error,handler);
			}
		});
	}

	/**
	 * Get方式网络请求
	 * @param url 网络请求地址
	 * @param params 网络请求参数
	 * @param response 反馈事件
	 */
	public void get(String url,RequestParams params,final HttpResponseText response) {
		super.request(0, params, url, new Response.Listener<String>() {
			@Override
			public void onResponse(final String responseString) {
				textSuccess(responseString,response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				textError(error,response);
			}
		});
	}

	/**
	 * Post方式网络请求
	 * @param clazz 实体类Class文件
	 * @param url 网络请求地址
	 * @param params 网络请求参数
	 * @param response 反馈事件
	 */
	public <T> void post(final Class<T> clazz, String url,RequestParams params,final HttpResponse<T> response) {
		final HttpHandler<T> handler=new HttpHandler<T>(response);
		super.request(1, params, url, new Response.Listener<String>() {
			@Override
			public void onResponse(final String responseString) {
				modelSuccess(TYPE_MODEL,responseString,handler,clazz);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				modelError(error,handler);
			}
		});
	}

	/**
	 * Post方式网络请求
	 * @param clazz 实体类Class文件
	 * @param url 网络请求地址
	 * @param params 网络请求参数
	 * @param response 反馈事件
	 */
	public <T> void post(final Class<T> clazz, String url,RequestParams params,final HttpResponseArr<T> response) {
		final HttpHandlerArr<T> handler=new HttpHandlerArr<T>(response);
		super.request(1, params, url, new Response.Listener<String>() {
			@Override
			public void onResponse(final String responseString) {
				modelSuccess(TYPE_RESULT_ARR,responseString,handler,clazz);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				modelError(error,handler);
			}
		});
	}

	/**
	 * Post方式网络请求
	 * @param clazz 实体类Class文件
	 * @param url 网络请求地址
	 * @param params 网络请求参数
	 * @param response 反馈事件
	 */
	public <T> void post(final Class<T> clazz, String url,RequestParams params,final HttpResponseObj<T> response) {
		final HttpHandlerObj<T> handler=new HttpHandlerObj<T>(response);
		super.request(1, params, url, new Response.Listener<String>() {
			@Override
			public void onResponse(final String responseString) {
				modelSuccess(TYPE_RESULT_MODEL,responseString,handler,clazz);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				modelError(error,handler);
			}
		});
	}

	/**
	 * Post方式网络请求
	 * @param url 网络请求地址
	 * @param params 网络请求参数
	 * @param response 反馈事件
	 */
	public void post(String url,RequestParams params,final HttpResponseText response) {
		super.request(1, params, url, new Response.Listener<String>() {
			@Override
			public void onResponse(final String responseString) {
				textSuccess(responseString,response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				textError(error,response);
			}
		});
	}

	/**************************************对返回参数进行解析**************************************************/

	private <T> void modelSuccess(final int modelType,final String respStr,final Handler handler,final Class<T> clazz){
		// Parsing runs on the pool, off the thread that delivers Volley responses; results reach
		// the listener only through the Handler.
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				if (respStr != null && !"".equals(respStr)) {
					JSONObject jsonObject=null;//服务器返回的数据，先解析是否可正常使用
					BaseModel mBaseModel=new BaseModel();
					try {
						jsonObject = new JSONObject(respStr);
						// A body such as {"ret":-99,"msg":"..."} stops here with code -99 and the
						// server's msg. A missing ret or msg, or a body that is not JSON, is
						// reported as ERR_CODE_BEAN.
						int mReturn=jsonObject.getInt(req_code);
						mBaseModel.setRet(mReturn);
						if(mReturn!=SUCCESS_CODE){
							mBaseModel.setMsg(jsonObject.getString(req_msg));
							sendFailureMsg(handler, mReturn,jsonObject.getString(req_msg));
							return;
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
						sendFailureMsg(handler, ERR_CODE_BEAN);
						return;
					}

					Object out=null;
					try {
						// TYPE_MODEL maps the entire body, ret and msg included, onto clazz and
						// ignores fields that do not match. The two RequestModel types parse only
						// the data field and carry the BaseModel that holds ret.
						if(modelType==TYPE_MODEL){
							out=JSON.parseObject(respStr, clazz,
									new Feature[]{Feature.IgnoreNotMatch});
						}else if(modelType==TYPE_RESULT_ARR){
							RequestModel<T> mRequestModel=new RequestModel<T>();
							mRequestModel.setmBaseModel(mBaseModel);
							mRequestModel.setmList(JSON.parseArray(jsonObject.getString(req_result),
									clazz));
							out=mRequestModel;
						}else if(modelType==TYPE_RESULT_MODEL){
							RequestModel<T> mRequestModel=new RequestModel<T>();
							mRequestModel.setmBaseModel(mBaseModel);
							mRequestModel.setModel(JSON.parseObject(jsonObject.getString(req_result), clazz,
									new Feature[]{Feature.IgnoreNotMatch}));
							out=mRequestModel;
						}
						// For TYPE_MODEL the handler receives the parsed object itself. The other
						// types send a RequestModel, which HttpHandlerArr and HttpHandlerObj
						// unpack.
						sendSuccessMsg(handler,out);
					} catch (Exception e) {
						e.printStackTrace();
						//此处对特殊失败进行返回
						try {
							// If mapping fails, a Detail field in the body becomes the message
							// under ERR_CODE_JSON_UNKNOW; a body without Detail falls back to
							// ERR_CODE_JSON_PARSE.
							JSONObject err_object=new JSONObject(respStr);
							sendFailureMsg(handler, ERR_CODE_JSON_UNKNOW,err_object.getString("Detail"));
						} catch (JSONException e1) {
							e1.printStackTrace();
							sendFailureMsg(handler, ERR_CODE_JSON_PARSE);
						}
					}
				} else {
					// Null or empty bodies never reach JSON parsing and report ERR_CODE_UNKNOWN.
					sendFailureMsg(handler, ERR_CODE_UNKNOWN,"response is nothing");
				}
			}
		});
	}

	private void modelError(VolleyError error,Handler handler){
		// Any error without a recognised timeout cause is treated as a network error. For example,
		// a cause of class SocketTimeoutException becomes sockettimeoutexception after
		// lowercasing, contains timeout, and maps to ERR_CODE_TIMEOUT, -10002.
		int errCode = ERR_CODE_NET;
		Throwable throwable = error.getCause();
		if (null != throwable) {
			String exceptionName = throwable.getClass().getSimpleName();
			Log.e(TAG, "exceptionName=" + exceptionName);
			if (exceptionName.toLowerCase(Locale.ENGLISH).contains("timeout")) {
				errCode = ERR_CODE_TIMEOUT;
			}
		}
		sendFailureMsg(handler, errCode);
	}

	/**
	 * 返回String对象
	 * @param responseString 返回结果
	 * @param response 结果返回处理
	 */
	private void textSuccess(String responseString,HttpResponseText response){
		// Runs on the thread that delivers Volley responses, with no executor hop; a null or empty
		// body fails with ERR_CODE_BEAN.
		if (responseString == null || "".equals(responseString)) {
			if(response!=null)
				response.onFailure(ERR_CODE_BEAN,"response is null");
			return;
		}

		try {
			JSONObject jsonObject=new JSONObject(responseString);
			// Reading ret with getString and parseInt accepts it as either a JSON number or a
			// numeric string. For example, {"ret":0,"msg":"ok"} passes, and the raw body is handed
			// on unchanged with ret 0 and msg ok.
			int mReturn=Integer.parseInt(jsonObject.getString(req_code));
			String mMsg=jsonObject.getString(req_msg);
			if(mReturn!=SUCCESS_CODE){
				if(response!=null)
					response.onFailure(mReturn,mMsg);
				return;
			}
			if(response!=null)
				response.onSuccess(mReturn,mMsg,responseString);
		} catch (JSONException e) {
			e.printStackTrace();
			if(response!=null)
				response.onFailure(ERR_CODE_BEAN,"JSON格式不符");
			return;
		}
	}

	/**
	 * 返回异常处理
	 * @param error
	 * @param response
	 */
	private void textError(VolleyError error,HttpResponseText response){
		// Uses the same timeout test as modelError, but the message is built here because no
		// Handler is involved. The code is only ever ERR_CODE_NET or ERR_CODE_TIMEOUT, so the
		// empty default text is never sent.
		int errCode = ERR_CODE_NET;

		Throwable throwable = error.getCause();
		if (null != throwable) {
			String exceptionName = throwable.getClass().getSimpleName();
			Log.e(TAG, "exceptionName=" + exceptionName);

			if (exceptionName.toLowerCase(Locale.ENGLISH).contains("timeout")) {
				errCode = ERR_CODE_TIMEOUT;
			}
		}

		String errMsg = "";
		switch (errCode) {
			case ERR_CODE_NET:
				errMsg = "网络出错了?";
				break;
			case ERR_CODE_TIMEOUT:
				errMsg = "网络连接超时";
				break;
		}
		if(response!=null)
			response.onFailure(errCode, errMsg);
	}


}
