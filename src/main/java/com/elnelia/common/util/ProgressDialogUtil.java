/*
 * Keeps one shared progress dialog in static state. setContext must be called first, each show
 * replaces any dialog already showing, and dismiss and isShow act on the latest one.
 */
package com.elnelia.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * ProgressDialog 封装
 * 
 * 
 */
public class ProgressDialogUtil {
	private static Context mContext;
	private static ProgressDialog mDialog;

	/**
	 * @Name setContext
	 * @param context
	 * @Note 对话框要以当前的Activity为依托，所以这个要在调用方法之前进行注册
	 */

	public static void setContext(Context context) {
		mContext = context;
	}

	public static void dismiss() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public static void show(CharSequence message) {
		show(message, true, false);
	}

	public static void show(int res) {
		// Reads the string through mContext directly, so setContext must have run first or this
		// throws.
		show(mContext.getString(res), true, false);
	}

	public static boolean isShow() {
		boolean isShow = false;
		if (mDialog != null) {
			isShow = mDialog.isShowing();
		}
		return isShow;
	}

	public static void show(CharSequence message, boolean cancelable,
			boolean cancelableOnTouchOutside) {
		dismiss();
		// Without a context nothing is shown and no error is raised.
		if (mContext != null) {
			mDialog = new ProgressDialog(mContext);
			mDialog.setMessage(message);
			mDialog.setCancelable(cancelable);
			mDialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
			mDialog.show();
		}

	}

}
