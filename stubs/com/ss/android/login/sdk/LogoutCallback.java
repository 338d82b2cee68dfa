/*
 * Plain stand-in for the Toutiao game SDK's logout callback (com.ss.android.login.sdk); not the vendor's code.
 */
package com.ss.android.login.sdk;

public interface LogoutCallback {
	void onSuccess(boolean success);
}
