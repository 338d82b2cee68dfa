/*
 * Plain stand-in for the Zhiyou SDK's exit callback, written from this project's calls; not the vendor's code.
 */
package com.zhiyou.common;

public interface OmnExitListener {
	void onFinished();
}
