/*
 * Plain stand-in for AnFeng's SDK app info (com.anfeng.pay.entity), written from the project's calls; not the vendor's code.
 */
package com.anfeng.pay.entity;

public class CPInfo {
	public String appId;
	public String appKey;
	public String gameName;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
}
