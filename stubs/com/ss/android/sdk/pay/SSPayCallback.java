/*
 * Plain stand-in for the Toutiao game SDK's pay callback (com.ss.android.sdk.pay); not the vendor's code. Code 0 = paid.
 */
package com.ss.android.sdk.pay;

public interface SSPayCallback {
	void onPayResult(int code, String orderId);
}
