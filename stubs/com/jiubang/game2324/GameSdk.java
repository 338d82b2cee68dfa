/*
 * Plain stand-in for the 3g (com.jiubang.game2324) SDK's entry calls; not the vendor's code.
 * Init needs an app id; login answers for the account a test or the example sets (none: failure);
 * recharge answers unpaid (an empty result) unless a test sets paid.
 */
package com.jiubang.game2324;

import android.app.Activity;
import android.text.TextUtils;

public class GameSdk {
	public static String account;
	public static boolean paid;

	public static void init(Activity activity, String appId, InitCallBack callBack) {
		callBack.callback(TextUtils.isEmpty(appId) ? 0 : 1);
	}

	public static void login(Activity activity, LoginCallBack callBack) {
		if (TextUtils.isEmpty(account)) {
			callBack.callback(0, null, "登录失败");
		} else {
			callBack.callback(1, account, "登录成功");
		}
	}

	public static void recharge(Activity activity, String orderId, int amount, String productName, RechargeCallBack resultCallBack,
			RechargeCallBack msgCallBack) {
		resultCallBack.callback(paid ? orderId : "");
		msgCallBack.callback(paid ? "充值成功" : "充值未完成");
	}
}
