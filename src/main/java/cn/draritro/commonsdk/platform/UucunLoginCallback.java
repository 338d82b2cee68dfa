/*
 * Handles the result of the Uucun passport login. When SdkOpenApi reports a logged-in user, it
 * stores the id in the static UucunSdk.uid, copies the nickname and pay id onto the UucunSdk
 * instance, and reports success. Otherwise it reports -1. In both cases it then shows the float
 * button, with a relogin callback that reads this object's sdk and activity.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.uucun.android.passport.openApi.SdkCallback;
import com.uucun.android.passport.openApi.SdkOpenApi;

class UucunLoginCallback extends SdkCallback {

	final UucunSdk sdk;
	final Activity activity;

	UucunLoginCallback(UucunSdk uucunSdk, Activity activity) {
		this.sdk = uucunSdk;
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success) {
		// The success flag is not read. SdkOpenApi.isLogined() alone picks the branch.
		if (SdkOpenApi.isLogined()) {
			//友酷id
			UucunSdk.uid = SdkOpenApi.getUserInfo().uuptid;
			Logger.log("登陆成功--uid" + UucunSdk.uid);
			sdk.nickName = SdkOpenApi.getUserInfo()
					.nickName;
			//支付id
			sdk.payUserId = SdkOpenApi.getUserInfo().uuptid;
			Logger.log("loginname-- " + sdk.nickName + "uupayPassId--"
					+ sdk.payUserId);
			// 回调给主游戏
			CallbackDispatcher.notifyLoginSuccess(activity, UucunSdk.uid, sdk.nickName, "uucun",
					sdk.callBack);
		} else {
			CallbackDispatcher.notifyLoginResult(sdk.activity, sdk.callBack, -1);
		}

		// 显示悬浮按钮，并监听重新登录
		SdkOpenApi.showFloatButton(
				new UucunReloginCallback(this));
	}

}
