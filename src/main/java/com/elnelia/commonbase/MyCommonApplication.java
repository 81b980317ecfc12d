/*
 * Application object that stores itself as a static instance in onCreate and keeps a list of live
 * BaseActivity instances, which each BaseActivity adds in onCreate and removes in onDestroy. That
 * list backs two bulk operations: finishing everything and killing the process, or unwinding to
 * the bottom activity. It also holds a few flags and string values with defaults, plus the package
 * name read at start-up.
 */
package com.elnelia.commonbase;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.shuapiao.spcommon.R;

import java.util.ArrayList;

public class MyCommonApplication extends Application {

	private static MyCommonApplication mApplication;

	public String getPackageNames() {
		return packageNames;
	}

	private String packageNames;

	/**
	 * Returns null until onCreate has run.
	 */
	public static MyCommonApplication getInstance() {
		return mApplication;
	}

	private boolean isHouseUser = false;
	
	public MyCommonApplication(){
		
	}

	public void setIsHouseUser(boolean isHouseUser) {
		this.isHouseUser = isHouseUser;
	}

	public boolean getIsHouseUser() {
		return this.isHouseUser;
	}

	/** Activities currently alive */
	ArrayList<BaseActivity> mActivityList = new ArrayList<BaseActivity>();

	private String appType = "";

	protected void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppType() {
		return appType;
	}

	public String getApi_uid_key() {
		return api_uid_key;
	}

	public void setApi_uid_key(String api_uid_key) {
		this.api_uid_key = api_uid_key;
	}

	public String get_cid() {
		return _cid;
	}

	public void set_cid(String _cid) {
		this._cid = _cid;
	}

	private String api_uid_key = "-1";

	private String _cid = "1";
	
	private boolean ISDEBUG=true;
	
	public boolean ISDEBUG() {
		return ISDEBUG;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
		try {
            // If the lookup fails, packageNames stays null.
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            packageNames=info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	}

	public void removeActivity(BaseActivity activity) {
		mActivityList.remove(activity);
		if (activity != null) {
			activity.finish();
		}
	}

	public int getActivitySize() {
		return mActivityList.size();
	}

	public BaseActivity getActivity(int index) {
		return mActivityList.get(index);
	}

	public void addActivity(BaseActivity activity) {
		mActivityList.add(activity);
	}

	/**
	 * Finishes every tracked activity with the null_anim transition, then kills this process, so
	 * code after this call does not get to run.
	 */
	public void finishActivity() {
		for (BaseActivity activity : mActivityList) {
			if (null != activity) {
				activity.finish();
				activity.overridePendingTransition(R.anim.null_anim,
						R.anim.null_anim);
			}
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Finishes every activity except the bottom one
	 */
	public void gotoBottomActivity() {
		// Example: with four entries, indices 3, 2 and 1 are finished, then removed from the top
		// down so the remaining indices stay valid, leaving only index 0; with zero or one entry
		// nothing changes.
		if (mActivityList.size() == 1) {
			return;
		} else {
			for (int i = mActivityList.size() - 1; i > 0; i--) {
				BaseActivity activity = mActivityList.get(i);
				if (activity != null) {
					activity.finish();
				}

			}

			for (int i = mActivityList.size() - 1; i > 0; i--) {
				mActivityList.remove(i);
			}
		}
	}
}
