/*
 * Plain stand-in for the Sogou game SDK's switch-user callback (com.sogou.gamecenter.sdk.listener); not the vendor's code.
 */
package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

public interface SwitchUserListener {
	void switchFail(int code, String message);

	void switchSuccess(int code, UserInfo info);
}
