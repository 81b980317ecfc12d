package com.elnelia.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 封装
 * 
 */
public class ToastUtil {
	/**
	 * Keeps only the last registered context; until setContext is called, show does nothing, and
	 * each call replaces the previous context.
	 */
	private static Context mContext;

	/**
	 * 以当前的Activity为依托, 调用show之前要先注册
	 */
	public static void setContext(Context context) {
		mContext = context;
	}

	public static void show(String message) {
		if (mContext != null) {
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		}
	}
}
