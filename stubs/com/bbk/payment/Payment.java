/*
 * Plain stand-in for the vivo (bbk) payment, written from this project's calls; not the vendor's code. It answers
 * unpaid unless a test sets `paid`; it needs PaymentActionDetailsInit and a signed order first.
 */
package com.bbk.payment;

import android.app.Activity;
import android.text.TextUtils;

public class Payment {
	public static boolean paid;

	public interface Listener {
		void onPayResult(boolean success, String transNo, String message);
	}

	public static void pay(Activity activity, String transNo, String signature, long price, String productName,
			Listener listener) {
		if (TextUtils.isEmpty(PaymentActionDetailsInit.appId) || TextUtils.isEmpty(transNo)
				|| TextUtils.isEmpty(signature) || price <= 0) {
			listener.onPayResult(false, transNo, "订单无效");
		} else {
			listener.onPayResult(paid, transNo, paid ? "支付成功" : "支付未完成");
		}
	}
}
