/*
 * Plain stand-in for the Tencent MSDK's app settings, written from this project's calls; not the vendor's code.
 */
package com.tencent.msdk.api;

public class MsdkBaseInfo {
	public String qqAppId;
	public String qqAppKey;
	public String wxAppId;
	public String wxAppKey;
	public String offerId;
}
