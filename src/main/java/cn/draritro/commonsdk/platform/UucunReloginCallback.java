/*
 * Runs when the user logs in again through the Uucun float button. If the logged-in id differs
 * from UucunSdk.uid, it first sends ReloginOnFinish with code 1 to the game. It then replaces uid,
 * nickname and pay id and reports a new login success. The same id does nothing, and no login
 * reports -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.uucun.android.passport.openApi.SdkCallback;
import com.uucun.android.passport.openApi.SdkOpenApi;

class UucunReloginCallback extends SdkCallback {

	final UucunLoginCallback loginCallback;

	UucunReloginCallback(UucunLoginCallback uucunLoginCallback) {
		this.loginCallback = uucunLoginCallback;
	}

	@Override
	public void onResult(boolean success) {
		// If the first login failed, uid is still null and the float button's login counts as a
		// change of account.
		if (SdkOpenApi.isLogined()) {
			//登录的账号已切换
			if (!SdkOpenApi.getUserInfo().uuptid.equals(UucunSdk.uid)) {
				//传递注销回调
				loginCallback.sdk.callBack.ReloginOnFinish("注销成功", 1);
				// 更新为新账号的数据
				UucunSdk.uid = SdkOpenApi.getUserInfo().uuptid;
				// payUserId gets the same uuptid as uid, so doPay passes that id twice.
				loginCallback.sdk.nickName = SdkOpenApi.getUserInfo().nickName;
				// 支付使用的id
				loginCallback.sdk.payUserId = SdkOpenApi.getUserInfo().uuptid;
				Logger.log("loginname-- " + loginCallback.sdk.nickName
						+ "uupayPassId--" + loginCallback.sdk.payUserId);
				CallbackDispatcher.notifyLoginSuccess(loginCallback.activity, UucunSdk.uid,
						loginCallback.sdk.nickName, "uucun",
						loginCallback.sdk.callBack);
			}
						
		} else {
			CallbackDispatcher.notifyLoginResult(loginCallback.sdk.activity,
					loginCallback.sdk.callBack, -1);
		}
	}

}
