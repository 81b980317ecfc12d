/*
 * Returns the fixed head that EnKey puts first when BaseUrl.curService is 2.
 */
package com.elnelia.common.util;

public class Enkey1 {
	public String getEnKey() {
		return "EN_KEY1_PLACEHOLDER";
	}

}
