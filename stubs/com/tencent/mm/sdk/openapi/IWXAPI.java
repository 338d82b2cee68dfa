/*
 * Plain stand-in for the old WeChat SDK's API interface, not the vendor's code.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	void registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);
}
