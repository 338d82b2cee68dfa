/*
 * Plain stand-in for the Toutiao game SDK's login callback (com.ss.android.login.sdk); not the vendor's code.
 */
package com.ss.android.login.sdk;

public interface StatusCallback {
	void onException(Exception e);

	void onSuccess(String sign, long userId);
}
