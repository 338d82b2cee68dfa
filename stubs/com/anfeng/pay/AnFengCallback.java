/*
 * Plain stand-in for AnFeng's SDK callback (com.anfeng.pay), written from the project's calls; not the vendor's code.
 */
package com.anfeng.pay;

public interface AnFengCallback {

	void onLoginSuccessCallback(String uid, String userName, String token);

	void onLogoutCallback();

	void onLoginCancelCallback();

	void onPaySuccessCallback(String result);

	void onPayCancelCallback();
}
