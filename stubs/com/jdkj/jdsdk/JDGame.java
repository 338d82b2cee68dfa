/*
 * Plain stand-in for the JD game SDK (com.jdkj.jdsdk.JDGame); not the vendor's code.
 * Login answers for the account in `user` (none: the player gave up, login fails) with a session id that
 * the stand-in JD server (standin.JdRoutes) checks. Pay answers unpaid unless a test sets `paid`.
 */
package com.jdkj.jdsdk;

import java.util.UUID;

import android.app.Activity;
import android.text.TextUtils;

import standin.JdRoutes;

public class JDGame {
	public static String user;
	public static boolean paid;

	public static void loadGame(Activity activity, LoadingListener listener) {
		listener.loadingFinsh();
	}

	public static void Login(String cpId, String appId, String appKey, Activity activity, LoginResultListener listener) {
		if (TextUtils.isEmpty(user) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			listener.loginFail();
			return;
		}
		String sid = UUID.randomUUID().toString();
		JdRoutes.sessions.put(sid, new String[] { user, appId, appKey });
		listener.loginSuccess(sid);
	}

	public static void pay(String cpId, String appId, String appKey, String userId, String userName, String amount,
			String roleName, String productName, String callBackInfo, Activity activity, PayResultListener listener) {
		if (paid && !TextUtils.isEmpty(userId) && Integer.parseInt(amount) > 0) {
			listener.paySuccess();
		} else {
			listener.payFail();
		}
	}
}
