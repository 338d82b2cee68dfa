/*
 * Plain stand-in for the Zhiyou SDK's login callback, written from this project's calls; not the vendor's code.
 */
package com.zhiyou.common;

public interface OmnLoginListener {
	void onFinished(int resultCode, String state);
}
