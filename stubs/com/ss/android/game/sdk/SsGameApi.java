/*
 * Plain stand-in for the Toutiao game SDK (com.ss.android.game.sdk.SsGameApi); not the vendor's code.
 * Login answers for the account in `user` (none: the player cancelled); the stand-in's screens answer at
 * once, so no activity result is left to deliver. Pay answers unpaid (code 1) unless a test sets `paid`.
 */
package com.ss.android.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.login.sdk.LogoutCallback;
import com.ss.android.login.sdk.StatusCallback;
import com.ss.android.sdk.pay.PayRequestData;
import com.ss.android.sdk.pay.SSPayCallback;

public class SsGameApi {
	public static String user;
	public static boolean paid;
	private static String appId;
	private static String privateKey;
	private static long userId;

	public static void init(Activity activity, String id, String publicKey, String key) {
		appId = id;
		privateKey = key;
	}

	public static void tryLogin(Activity activity, int type, StatusCallback callback) {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(privateKey)) {
			callback.onException(new IllegalStateException("未初始化"));
		} else if (TextUtils.isEmpty(user)) {
			callback.onException(new Exception("用户取消登录"));
		} else {
			userId = Math.abs(user.hashCode());
			callback.onSuccess(Integer.toHexString((appId + userId + privateKey).hashCode()), userId);
		}
	}

	public static void tryPay(Activity activity, PayRequestData data, SSPayCallback callback) {
		callback.onPayResult(paid && userId != 0 && data.price > 0 ? 0 : 1, data.orderId);
	}

	public static void tryLogout(LogoutCallback callback, boolean confirm) {
		userId = 0;
		callback.onSuccess(true);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
