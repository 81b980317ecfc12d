/*
 * Base for the app's activities. Each one registers with the shared application object in onCreate
 * and unregisters in onDestroy. It points the shared toast, progress-dialog and HTTP helpers at
 * itself in onCreate and again in every onResume, so the most recently resumed activity owns them.
 * It starts with the swipe-back gesture off, and adds keyboard hiding, a delayed finish through a
 * static handler, and a foreground check made on stop.
 */
package com.elnelia.commonbase;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elnelia.common.http.HttpComManager;
import com.elnelia.common.util.ProgressDialogUtil;
import com.elnelia.common.util.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tp.lib.swipebacklayout.SwipeBackActivity;
import tp.lib.swipebacklayout.SwipeBackLayout;

public class BaseActivity extends SwipeBackActivity {

	private MyCommonApplication mApplication;
	protected SwipeBackLayout mBackLayout;

	/**
	 * Shared by all instances. Each message carries the activity to finish in obj, so the Timer
	 * thread in finishDelay hands the finish() call to this handler's looper thread.
	 */
	private static Handler mFinishHandler = new Handler(
			new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					((BaseActivity) msg.obj).finish();
					return false;
				}
			});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the helpers already refer to this activity when subclass
		// setup code that follows super.onCreate uses them.
		init();
		super.onCreate(savedInstanceState);
		mBackLayout = getSwipeBackLayout();
		mBackLayout.setEdgeTrackingEnabled(1);
		/* Swipe-back gesture is off by default */
		mBackLayout.setEnableGesture(false);

		mApplication = (MyCommonApplication) getApplication();
		mApplication.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mApplication.removeActivity(this);
	}

	@Override
	protected void onResume() {
		// Re-points the helpers on return to this activity, since another activity's onCreate or
		// onResume may have taken them over in the meantime.
		init();
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// isActive is cleared only when no process of this package is in the foreground, not on
		// every stop.
		if (!isAppOnForeground()) {
			isActive = false;
		}
	}

	private boolean isActive = true;

	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	/* Points the shared helpers at the current activity */
	private void init() {
		ProgressDialogUtil.setContext(this);
		ToastUtil.setContext(this);
		HttpComManager.getInstance().setContext(this);
	}

	/**
	 * Relies on mBackLayout, which is set only in onCreate, so call it from onCreate after
	 * super.onCreate or later.
	 */
	protected void canSwipeBack() {
		mBackLayout.setEnableGesture(true);
	}

	/**
	 * Hides the soft keyboard
	 */
	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus == null) {
			return;
		}
		imm.hideSoftInputFromWindow(focus.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected void finishDelay() {
		finishDelay(1000);
	}

	/**
	 * Example: finishDelay(1000) finishes the activity about one second later; the one-shot Timer
	 * cancels itself inside run so its thread ends.
	 */
	protected void finishDelay(int delay) {
		final Timer mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mTimer.cancel();
				mFinishHandler.sendMessage(mFinishHandler.obtainMessage(0, BaseActivity.this));
			}
		}, delay);
	}

	@Override
	public void onBackPressed() {
		/* Cancel pending requests of this activity */
		HttpComManager.getInstance().cancelReq(this);
		super.onBackPressed();
		this.finish();
	}

	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list counts as not being in the foreground.
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}
}
