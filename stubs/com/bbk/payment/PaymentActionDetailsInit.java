/*
 * Plain stand-in for the vivo (bbk) payment set-up, written from this project's calls; not the vendor's code.
 */
package com.bbk.payment;

import android.app.Activity;

public class PaymentActionDetailsInit {
	static String appId;

	public PaymentActionDetailsInit(Activity activity, String id) {
		appId = id;
	}
}
