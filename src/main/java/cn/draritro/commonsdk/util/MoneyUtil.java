package cn.draritro.commonsdk.util;

import java.math.BigDecimal;

public class MoneyUtil {

	public static double divide(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double multiply(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}
}
