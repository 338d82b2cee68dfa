/*
 * Static helpers that fill a result object and pass its string form to the game's callback. Login
 * success and failure both write into the shared CommonBackLoginInfo instance, so a failure report
 * still carries the user fields the last success left there. Pay results use a fresh
 * CommonBackChargeInfo every time.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

/**
 * Turns a channel's login and pay results into the json the game's CommonSdkCallBack reads.
 */
public class CallbackDispatcher {

	public static void notifyLoginSuccess(Activity activity, String uid, String name, String tag, CommonSdkCallBack callBack) {
		// Without a mid, sessionId ends up null.
		notifyLoginSuccessWithMid(activity, uid, null, name, tag, callBack);
	}

	public static void notifyLoginSuccessWithMid(Activity activity, String uid, String mid, String name, String tag, CommonSdkCallBack callBack) {
		CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
		info.statusCode = CommonBackLoginInfo.login_success;
		info.userId = uid;
		info.userName = name;
		info.sessionId = mid;
		// False marks an ordinary login; the 4399 switch listener sets it to true on the same
		// shared object.
		info.isChangeUser = false;
		info.timestamp = "" + System.currentTimeMillis();
		notifyLoginInfo(activity, info, tag, callBack);
	}

	public static void notifyLoginResult(Activity activity, CommonSdkCallBack callBack, int code) {
		CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
		info.statusCode = code;
		// Unlike notifyLoginInfo, no platform channel id is filled in, and the code handed on is
		// the failure code itself.
		callBack.loginOnFinish(info.toString(), code);
	}

	public static void notifyLoginInfo(Activity activity, CommonBackLoginInfo info, String tag, CommonSdkCallBack callBack) {
		info.platformChanleId = CommonSdkManger.getInstance().getPlatformChanleId(activity);
		// Always reports code 0; any status inside info comes from the caller.
		callBack.loginOnFinish(info.toString(), 0);
	}

	public static void notifyPayResult(CommonSdkCallBack callBack, int code) {
		CommonBackChargeInfo info = new CommonBackChargeInfo();
		info.statusCode = code;
		// Only 0 gets the success text; -1, -2 or any other code gets the failure text.
		info.desc = code == 0 ? "支付成功" : "支付失败";
		callBack.chargeOnFinish(info.toString(), code);
	}
}
