/*
 * Plain stand-in for the Sogou game SDK's init callback (com.sogou.gamecenter.sdk.listener); not the vendor's code.
 */
package com.sogou.gamecenter.sdk.listener;

public interface InitCallbackListener {
	void initFail(int code, String message);

	void initSuccess();
}
