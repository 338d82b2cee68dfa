/*
 * Plain stand-in for AnFeng's SDK order (com.anfeng.pay.entity), written from the project's calls; not the vendor's code.
 */
package com.anfeng.pay.entity;

public class OrderInfo {
	public final String orderId;
	public final String price;
	public final String productName;
	public final String productDesc;

	public OrderInfo(String orderId, String price, String productName, String productDesc) {
		this.orderId = orderId;
		this.price = price;
		this.productName = productName;
		this.productDesc = productDesc;
	}
}
