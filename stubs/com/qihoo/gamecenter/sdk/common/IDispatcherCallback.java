/*
 * Plain stand-in for the 360 game SDK's result callback (com.qihoo.gamecenter.sdk.common); not the vendor's code.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
