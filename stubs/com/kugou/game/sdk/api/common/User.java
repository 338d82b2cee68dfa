/*
 * Plain stand-in for the KuGou game SDK's user; not the vendor's code.
 */
package com.kugou.game.sdk.api.common;

import java.io.Serializable;

public class User implements Serializable {
	private final String userName;

	public User(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return userName;
	}

	public String getUserName() {
		return userName;
	}
}
