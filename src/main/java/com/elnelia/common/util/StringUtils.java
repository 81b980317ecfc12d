package com.elnelia.common.util;

public class StringUtils {

	/**
	 * null 或 "" 为空
	 */
	public static boolean isEmpty(String str) {
		// A string of spaces such as " " counts as non-empty.
		return str == null || "".equals(str);
	}

	/**
	 * 当前时间, 单位秒
	 */
	public static long getCurrentTimeLess1000() {
		// Integer division truncates, so 1999 ms becomes 1.
		return System.currentTimeMillis() / 1000;
	}
}
