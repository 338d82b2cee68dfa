/*
 * Plain stand-in for the Sogou game SDK's user service (com.sogou.gamecenter.sdk.service); not the vendor's code.
 * Login answers for the account a test or the example sets (none: failure).
 */
package com.sogou.gamecenter.sdk.service;

import android.app.Activity;
import android.text.TextUtils;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;

public class UserService {
	public static String account;
	private static UserService instance = new UserService();

	public static UserService getInstance() {
		return instance;
	}

	public void login(Activity activity, LoginCallbackListener listener) {
		if (TextUtils.isEmpty(account)) {
			listener.loginFail(1, "登录失败");
		} else {
			listener.loginSuccess(0, new UserInfo(account));
		}
	}
}
