/*
 * Does float and double arithmetic through BigDecimal. add, subtract and multiply compute the
 * result, convert it back to float and round it to two places half-up via round, while divide
 * rounds to a scale the caller picks.
 */
package com.elnelia.common.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

	public static float add(float value1, float value2) {
		BigDecimal b1 = new BigDecimal(value1);
		BigDecimal b2 = new BigDecimal(value2);
		return round(b1.add(b2).floatValue());
	}

	public static float subtract(float value1, float value2) {
		BigDecimal b1 = new BigDecimal(value1);
		BigDecimal b2 = new BigDecimal(value2);
		return round(b1.subtract(b2).floatValue());
	}

	public static float multiply(float value1, float value2) {
		BigDecimal b1 = new BigDecimal(value1);
		BigDecimal b2 = new BigDecimal(value2);
		return round(b1.multiply(b2).floatValue());
	}

	public static double divide(double value1, double value2, int scale)
			throws IllegalAccessException {
		// A negative scale is rejected before dividing; e.g. divide(2, 3, 2) gives 0.67.
		if (scale < 0) {
			throw new IllegalAccessException("精确度不能小\ufffd?");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(value1));
		BigDecimal b2 = new BigDecimal(Double.toString(value2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Goes through Float.toString so the short decimal form is what gets rounded: 1.005f becomes
	 * "1.005", then 1.01.
	 */
	public static float round(float value) {
		BigDecimal bd = new BigDecimal(Float.toString(value));
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd.floatValue();
	}

}
