/*
 * Returns the same fixed key string on every call and holds no state.
 */
package com.elnelia.common.util;

public class AppKey1 {
	
	public String getAppKey() {
		return "APP_KEY1_PLACEHOLDER";
	}

}
