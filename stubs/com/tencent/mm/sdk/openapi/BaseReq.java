/*
 * Plain stand-in for the old WeChat SDK's request base, not the vendor's code.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	public abstract boolean checkArgs();
}
