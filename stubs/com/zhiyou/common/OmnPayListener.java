/*
 * Plain stand-in for the Zhiyou SDK's pay callback, written from this project's calls; not the vendor's code.
 */
package com.zhiyou.common;

public interface OmnPayListener {
	void onFinished(int resultCode, String state);
}
