/*
 * Plain stand-in for the Toutiao game SDK's pay request (com.ss.android.sdk.pay); not the vendor's code.
 */
package com.ss.android.sdk.pay;

public class PayRequestData {
	public final String orderId;
	public final int price;

	public PayRequestData(String orderId, String productName, int price) {
		this.orderId = orderId;
		this.price = price;
	}
}
