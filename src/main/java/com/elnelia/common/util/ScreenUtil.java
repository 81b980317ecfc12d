/*
 * Returns the default display's size and density by filling a new DisplayMetrics from the window
 * service on each call, so nothing is cached.
 */
package com.elnelia.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

	/**
	 * 获取手机屏幕大小
	 */
	public static DisplayMetrics getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wManager.getDefaultDisplay().getMetrics(dm);
		return dm;
	}
}
