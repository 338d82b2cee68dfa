/*
 * Plain stand-in for Alipay's PayTask, not the vendor's code. It answers unpaid unless a test sets paid; the
 * result string carries the order it was given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static boolean paid = false;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={" + (paid ? "9000" : "4000") + "};memo={" + (paid ? "支付成功" : "未支付") + "};result={" + orderInfo + "}";
	}
}
