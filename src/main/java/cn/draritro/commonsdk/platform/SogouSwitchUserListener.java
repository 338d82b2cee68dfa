/*
 * Handles switches started through SogouPlatform.switchAccount. Failure reports -1, and success
 * stores the new Sogou id in the shared SogouPlatform.userId and reports it as a fresh login, with
 * the id doubling as the name.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

class SogouSwitchUserListener implements SwitchUserListener {
	final SogouPlatform sdk;
	SogouSwitchUserListener(SogouPlatform sdk) {
		this.sdk = sdk;
	}

	@Override
	public void switchFail(int code, String message) {
		CallbackDispatcher.notifyLoginResult(sdk.activity, sdk.callBack, -1);
	}

	@Override
	public void switchSuccess(int code, UserInfo info) {
		SogouPlatform.userId = "" + info.getUserId();
		CallbackDispatcher.notifyLoginSuccess(sdk.activity, SogouPlatform.userId,
				SogouPlatform.userId, "sogou", sdk.callBack);
	}
}
