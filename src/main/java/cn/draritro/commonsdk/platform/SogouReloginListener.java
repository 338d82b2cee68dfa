/*
 * Handles account switches started from the Sogou float button. Failure reports -1. Success stores
 * the new id in SogouPlatform.userId, sends a relogin notice with code 4, and then fills the
 * shared CommonBackLoginInfo as a changed-user login.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

class SogouReloginListener implements SwitchUserListener {
	final SogouPlatform sdk;
	SogouReloginListener(SogouPlatform sdk) {
		this.sdk = sdk;
	}

	@Override
	public void switchFail(int code, String message) {
		CallbackDispatcher.notifyLoginResult(sdk.activity, sdk.callBack, -1);
	}

	@Override
	public void switchSuccess(int code, UserInfo info) {
		SogouPlatform.userId = "" + info.getUserId();
		sdk.callBack.ReloginOnFinish("切换账号成功", 4);
		CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
		loginInfo.userId = SogouPlatform.userId;
		loginInfo.statusCode = 0;
		loginInfo.isChangeUser = true;
		loginInfo.userName = SogouPlatform.userId;
		// The timestamp is the current time in milliseconds, as text.
		loginInfo.timestamp = ""+System.currentTimeMillis();
		CallbackDispatcher.notifyLoginInfo(sdk.activity, loginInfo, "sogou", sdk.callBack);
	}
}
