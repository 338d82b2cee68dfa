/*
 * Plain stand-in for the uucun pay callback, written from this project's calls; not the vendor's code.
 */
package com.blocks.thirdpay;

public interface FeeCallBack {
	void onStart();

	void onOrderSuccess();

	void onOrderError(int code, String message);

	void onEnd();
}
