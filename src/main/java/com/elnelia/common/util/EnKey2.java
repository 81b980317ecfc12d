/*
 * Returns the fixed tail that EnKey appends when BaseUrl.curService is 2.
 */
package com.elnelia.common.util;

public class EnKey2 {
	public String getEnKey2() {
		return "EN_KEY2_PLACEHOLDER";
	}

}
