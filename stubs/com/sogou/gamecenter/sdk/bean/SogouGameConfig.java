/*
 * Plain stand-in for the Sogou game SDK's config (com.sogou.gamecenter.sdk.bean); not the vendor's code.
 */
package com.sogou.gamecenter.sdk.bean;

public class SogouGameConfig {
	public boolean devMode;
	public int gid;
	public String appKey;
	public String gameName;
}
