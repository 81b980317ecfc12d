/*
 * Picks the encryption key from BaseUrl.curService: 1, 3 and 4 share one literal and unknown
 * values get another, while 2 joins Enkey1, the en_key string resource and EnKey2 in that order;
 * only that branch reads the context.
 */
package com.elnelia.common.util;

import android.content.Context;

import com.shuapiao.spcommon.R;
import com.elnelia.commonbase.BaseUrl;

/**
 * 通信密钥
 * 
 * 
 */
public class EnKey {
	private Context mContext;

	public EnKey(Context context) {
		mContext = context;
	}

	public String getEnKey() {
		String key;
		if (BaseUrl.curService == 1) {
			key = "EN_KEY_PLACEHOLDER_1";
		} else if (BaseUrl.curService == 2) {
			key = new Enkey1().getEnKey()
					+ mContext.getResources().getString(R.string.en_key)
					+ new EnKey2().getEnKey2();
		} else if (BaseUrl.curService == 3){
			key = "EN_KEY_PLACEHOLDER_1";
		}else if(BaseUrl.curService == 4){
			key = "EN_KEY_PLACEHOLDER_1";
		}else{
			key = "EN_KEY_PLACEHOLDER_2";
		}
		return key;
	}
}
