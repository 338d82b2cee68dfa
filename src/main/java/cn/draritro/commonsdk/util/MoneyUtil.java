/*
 * Decimal arithmetic on BigDecimal values built from each double's string form, so 0.1 stays
 * exactly 0.1. divide rounds half up to two places, e.g. 10 / 3 gives 3.33 and 2 / 3 gives 0.67.
 */
package cn.draritro.commonsdk.util;

import java.math.BigDecimal;

public class MoneyUtil {

	public static double divide(double dividend, double divisor) {
		return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double multiply(double multiplicand, double multiplier) {
		return new BigDecimal(Double.toString(multiplicand)).multiply(new BigDecimal(Double.toString(multiplier))).doubleValue();
	}
}
