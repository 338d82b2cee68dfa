/*
 * Plain stand-in for the JD game SDK's loading callback (com.jdkj.jdsdk); not the vendor's code.
 */
package com.jdkj.jdsdk;

public interface LoadingListener {
	void loadingFinsh();
}
