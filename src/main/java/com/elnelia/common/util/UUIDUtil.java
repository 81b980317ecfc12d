/*
 * Returns a random UUID made on the first call and stored in the app's private preferences. Later
 * calls from any context of the app return the same value.
 */
package com.elnelia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识: 第一次生成后保存, 以后每次请求与重启都使用同一个
 */
public class UUIDUtil {
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_uuid";

	public static UUID getDeviceUUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned.
			prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
		}
		return UUID.fromString(id);
	}
}
