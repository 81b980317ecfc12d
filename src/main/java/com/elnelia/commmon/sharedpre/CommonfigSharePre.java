/*
 * Persists a few app-wide settings (help contact strings, a user id and a first-login flag) in the
 * private preferences file named by COMMON_FIG, through one lazily created shared instance.
 * Getters read straight from the SharedPreferences. Each setter writes through the single cached
 * Editor and commits at once, so the value is on disk when the setter returns. Missing string keys
 * read as an empty string, and the first-login flag reads as true until it is set.
 */
package com.elnelia.commmon.sharedpre;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonfigSharePre {
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private static CommonfigSharePre sInstance;
	private static final String COMMON_FIG = "common_fig";
	private String IS_FIRST_LOGIN = "is_first_login";
	private String HELP_QQ = "help_qq";
	private String HELP_WX = "help_wx";
	private String HELP_WX_NUM = "help_wx_num";
	private String HELP_INFO = "help_info";
	private String USER_ID = "user_id";
	private CommonfigSharePre(Context context) {
		mPreferences = context.getSharedPreferences(COMMON_FIG,
				Context.MODE_PRIVATE);
		mEditor = mPreferences.edit();
	}

	/**
	 * The first caller's Context opens the preferences; later calls return that same instance and
	 * ignore their argument.
	 */
	public static CommonfigSharePre getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new CommonfigSharePre(context);
		}

		return sInstance;
	}

	/**
	 * Removes every key in the file, so afterwards the user id reads back empty and the
	 * first-login flag reads true.
	 */
	public void clear() {
		mEditor.clear();
		mEditor.commit();
	}

	public String getHELP_QQ() {
		return mPreferences.getString(HELP_QQ, "");
	}

	public void setHELP_QQ(String HELP_QQ) {
		this.mEditor.putString(this.HELP_QQ, HELP_QQ);
		mEditor.commit();
	}

	public String getHELP_WX() {
		return mPreferences.getString(HELP_WX, "");
	}

	public void setHELP_WX(String HELP_WX) {
		this.mEditor.putString(this.HELP_WX, HELP_WX);
		mEditor.commit();
	}

	public String getHELP_INFO() {
		return mPreferences.getString(HELP_INFO, "");
	}

	public void setHELP_INFO(String HELP_INFO) {
		this.mEditor.putString(this.HELP_INFO, HELP_INFO);
		mEditor.commit();
	}

	public boolean getIS_FIRST_LOGIN() {
		return mPreferences.getBoolean(IS_FIRST_LOGIN, true);
	}

	public void setIS_FIRST_LOGIN(boolean IS_FIRST_LOGIN) {
		this.mEditor.putBoolean(this.IS_FIRST_LOGIN, IS_FIRST_LOGIN);
		mEditor.commit();
	}

	public String getUSER_ID() {
		return mPreferences.getString(USER_ID, "");
	}

	public void setUSER_ID(String USER_ID) {
		this.mEditor.putString(this.USER_ID, USER_ID);
		mEditor.commit();
	}


	public String getHELP_WX_NUM() {
		return mPreferences.getString(HELP_WX_NUM, "");
	}

	public void setHELP_WX_NUM(String HELP_WX_NUM) {
		this.mEditor.putString(this.HELP_WX_NUM, HELP_WX_NUM);
		mEditor.commit();
	}
}
