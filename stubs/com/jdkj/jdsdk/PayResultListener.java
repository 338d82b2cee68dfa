/*
 * Plain stand-in for the JD game SDK's pay callback (com.jdkj.jdsdk); not the vendor's code.
 */
package com.jdkj.jdsdk;

public interface PayResultListener {
	void paySuccess();

	void payFail();
}
