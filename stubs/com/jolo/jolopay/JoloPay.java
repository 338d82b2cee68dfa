/*
 * Plain stand-in for the Jolo pay SDK (com.jolo.jolopay); not the vendor's code.
 * Pay answers unpaid (cancelled) unless a test sets paid; a paid answer carries the order it was given.
 */
package com.jolo.jolopay;

import android.app.Activity;
import android.content.Intent;

public class JoloPay {
	public static boolean paid;

	public interface onPayResult {
		void onPay(int retCode, Intent data);
	}

	public static void pay(Activity activity, String orderId, int amount, String productName, String session, onPayResult result) {
		if (!paid || session == null) {
			result.onPay(Activity.RESULT_CANCELED, null);
			return;
		}
		Intent data = new Intent();
		data.putExtra("pay_resp_order", orderId);
		data.putExtra("pay_resp_sign", Integer.toHexString((orderId + amount + session).hashCode()));
		result.onPay(Activity.RESULT_OK, data);
	}
}
