/*
 * Turns Sogou login results into common-SDK notifications. Failure reports -1, and success stores
 * the Sogou user id in the shared SogouPlatform.userId, which createOrder and submitExtendData
 * require.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;

class SogouLoginListener implements LoginCallbackListener {
	final SogouPlatform sdk;
	SogouLoginListener(SogouPlatform sdk) {
		this.sdk = sdk;
	}

	@Override
	public void loginFail(int code, String message) {
		CallbackDispatcher.notifyLoginResult(sdk.activity, sdk.callBack, -1);
	}

	@Override
	public void loginSuccess(int code, UserInfo info) {
		// The id below serves as both the user id and the user name.
		SogouPlatform.userId = "" + info.getUserId();
		CallbackDispatcher.notifyLoginSuccess(sdk.activity, SogouPlatform.userId,
				SogouPlatform.userId, "sogou", sdk.callBack);
	}
}
