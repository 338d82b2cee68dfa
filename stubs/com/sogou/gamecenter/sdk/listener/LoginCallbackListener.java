/*
 * Plain stand-in for the Sogou game SDK's login callback (com.sogou.gamecenter.sdk.listener); not the vendor's code.
 */
package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

public interface LoginCallbackListener {
	void loginFail(int code, String message);

	void loginSuccess(int code, UserInfo info);
}
