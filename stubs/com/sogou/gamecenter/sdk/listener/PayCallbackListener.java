/*
 * Plain stand-in for the Sogou game SDK's pay callback (com.sogou.gamecenter.sdk.listener); not the vendor's code.
 */
package com.sogou.gamecenter.sdk.listener;

public interface PayCallbackListener {
	void payFail(int code, String message, String appData);

	void paySuccess(String orderId, String appData);
}
