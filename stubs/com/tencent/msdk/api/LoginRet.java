/*
 * Plain stand-in for the Tencent MSDK's login result, written from this project's calls; not the vendor's code.
 * Token types: 1 QQ access, 2 QQ pay, 3 WeChat access.
 */
package com.tencent.msdk.api;

import java.util.ArrayList;
import java.util.List;

public class LoginRet {
	public int flag;
	public int platform;
	public String open_id;
	public String pf;
	public String pf_key;
	public String desc;
	public List<TokenRet> token = new ArrayList<TokenRet>();

	public String getAccessToken() {
		return getTokenByType(1);
	}

	public String getTokenByType(int type) {
		for (TokenRet t : token) {
			if (t.type == type) {
				return t.value;
			}
		}
		return null;
	}
}
