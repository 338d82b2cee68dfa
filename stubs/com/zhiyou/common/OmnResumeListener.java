/*
 * Plain stand-in for the Zhiyou SDK's resume callback, written from this project's calls; not the vendor's code.
 */
package com.zhiyou.common;

public interface OmnResumeListener {
	void onFinished();
}
