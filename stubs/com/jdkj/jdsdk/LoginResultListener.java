/*
 * Plain stand-in for the JD game SDK's login callback (com.jdkj.jdsdk); not the vendor's code.
 */
package com.jdkj.jdsdk;

public interface LoginResultListener {
	void loginSuccess(String sid);

	void loginFail();
}
