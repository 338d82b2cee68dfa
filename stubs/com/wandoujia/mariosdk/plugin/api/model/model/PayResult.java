/*
 * Plain stand-in for the Wandoujia SDK's pay result, written from this project's calls; not the vendor's code.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class PayResult {
	public final String orderId;
	public final long money;

	public PayResult(String orderId, long money) {
		this.orderId = orderId;
		this.money = money;
	}
}
