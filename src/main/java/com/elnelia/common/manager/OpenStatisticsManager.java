/*
 * Sends requests through HttpComManager after stamping them with shared fields: the app type,
 * api_uid_key, _cid, a device UUID, an _os of "1", a _t timestamp and a _token signature. post
 * changes the caller's RequestParams in place, then forwards it with the response class and
 * callback untouched.
 */
package com.elnelia.common.manager;

import com.elnelia.common.http.HttpComManager;
import com.elnelia.common.http.HttpResponse;
import com.elnelia.common.http.RequestParams;
import com.elnelia.common.util.MD5Util;
import com.elnelia.common.util.StringUtils;
import com.elnelia.common.util.UUIDUtil;
import com.elnelia.commonbase.BaseManager;
import com.elnelia.commonbase.MyCommonApplication;

public class OpenStatisticsManager extends BaseManager {

	private static OpenStatisticsManager mOpenStatisticsManager;

	public static OpenStatisticsManager getInstance() {
		if (mOpenStatisticsManager == null) {
			mOpenStatisticsManager = new OpenStatisticsManager();
		}
		return mOpenStatisticsManager;
	}

	public <T> void post(Class<T> clazz, String url, RequestParams params,
			final HttpResponse<T> httpResponse) {
		// Runs before sending and writes into params itself, so the object the caller passed still
		// carries these extra keys afterwards.
		setCommonParams(params);
		HttpComManager.getInstance().post(clazz, url, params, httpResponse);
	}

	/** 设置公共参数 **/
	private void setCommonParams(RequestParams params) {
		String apptype = MyCommonApplication.getInstance().getAppType();
		params.put("_app", apptype);
		params.put("api_uid_key", MyCommonApplication.getInstance().getApi_uid_key());
		
		params.put("_cid", MyCommonApplication.getInstance().get_cid());
		params.put("_did", UUIDUtil.getDeviceUUID(
				HttpComManager.getInstance().getContext()).toString());
		params.put("_os", "1");
		params.put("_t", StringUtils.getCurrentTimeLess1000() + "");
		// _token has to be put last: createToken signs every key already in the map, so anything
		// added after this line would not be covered by the signature.
		params.put(
				"_token",
				MD5Util.createToken(HttpComManager.getInstance().getContext(),
						params.getUrlParamsMap()));
	}

}
