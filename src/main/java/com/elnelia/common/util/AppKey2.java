/*
 * Returns the same fixed key string on every call and holds no state.
 */
package com.elnelia.common.util;

public class AppKey2 {
	public String getAppKey() {
		return "APP_KEY2_PLACEHOLDER";
	}

}
