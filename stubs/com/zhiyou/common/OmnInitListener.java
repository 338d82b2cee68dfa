/*
 * Plain stand-in for the Zhiyou SDK's init callback, written from this project's calls; not the vendor's code.
 */
package com.zhiyou.common;

public interface OmnInitListener {
	void onFinished(int resultCode);

	void onSwitchAccount();
}
