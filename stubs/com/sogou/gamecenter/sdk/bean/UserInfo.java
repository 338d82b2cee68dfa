/*
 * Plain stand-in for the Sogou game SDK's user (com.sogou.gamecenter.sdk.bean); not the vendor's code.
 */
package com.sogou.gamecenter.sdk.bean;

public class UserInfo {
	private final String userId;

	public UserInfo(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
