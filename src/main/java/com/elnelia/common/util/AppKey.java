/*
 * Picks the key that MD5Util.createToken signs with, based on BaseUrl.curService: values 1, 3 and
 * 4 select one literal, while 2 and every other value fall through to the second.
 */
package com.elnelia.common.util;

import android.content.Context;

import com.elnelia.commonbase.BaseUrl;

/**
 * 通信密钥
 * 
 */
public class AppKey {
	private Context mContext;

	public AppKey(Context context) {
		mContext = context;
	}

	public String getAppKey() {
		String key;
		if (BaseUrl.curService == 1) {
			key = "APP_KEY_PLACEHOLDER_1";
		} else if (BaseUrl.curService == 2) {
			key = "APP_KEY_PLACEHOLDER_2";
		} else if(BaseUrl.curService == 3){
			key = "APP_KEY_PLACEHOLDER_1";
		}else if(BaseUrl.curService == 4){
			key = "APP_KEY_PLACEHOLDER_1";
		}else {
			key = "APP_KEY_PLACEHOLDER_2";
		}
		return key;
	}

}
