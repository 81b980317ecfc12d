/*
 * Reports that the app was opened: a lazily created single instance puts the app type into a
 * request and hands it to OpenStatisticsManager, which adds the shared signed fields before
 * sending.
 */
package com.elnelia.common.manager;

import com.elnelia.common.http.RequestParams;
import com.elnelia.commonbase.BaseManager;
import com.elnelia.commonbase.BaseModel;
import com.elnelia.commonbase.MyCommonApplication;

public class CommonManager extends BaseManager {

	private static CommonManager mCommonManager;

	private CommonManager() {

	}

	public static CommonManager getInstance() {
		if (mCommonManager == null) {
			mCommonManager = new CommonManager();
		}
		return mCommonManager;
	}

	/**
	 * 上报应用打开统计
	 */
	public void appCount() {
		RequestParams params = new RequestParams();
		params.put("app_name", MyCommonApplication.getInstance().getAppType());
		// No callback is passed, so the caller never learns whether the report arrived.
		OpenStatisticsManager.getInstance().post(BaseModel.class, CommonUrl.app_count, params, null);
	}

}
