/*
 * Plain stand-in for a Tencent MSDK login token, written from this project's calls; not the vendor's code.
 */
package com.tencent.msdk.api;

public class TokenRet {
	public int type;
	public String value;

	TokenRet(int type, String value) {
		this.type = type;
		this.value = value;
	}
}
