/*
 * Plain stand-in for the uucun passport (login and float button), written from this project's calls; not the
 * vendor's code. `user` is the account the player signs in with (null: the player closes the passport). When the
 * float button comes back after the player switched account in the passport, it reports the new one.
 */
package com.uucun.android.passport.openApi;

import android.app.Activity;
import android.app.Application;

public class SdkOpenApi {
	public static String user;
	private static Application application;
	private static boolean started;
	private static UserInfo userInfo;
	private static SdkCallback floatCallback;

	public static class UserInfo {
		public String uuptid;
		public String nickName;
	}

	public static void initSdk(Application app) {
		application = app;
	}

	public static void sdkStart() {
		started = application != null;
	}

	public static void openPassportSdk(Activity activity, SdkCallback callback) {
		signIn();
		callback.onResult(userInfo != null);
	}

	public static boolean isLogined() {
		return userInfo != null;
	}

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	public static void showFloatButton(SdkCallback callback) {
		floatCallback = callback;
	}

	public static void restoreFloatState() {
		if (floatCallback != null && userInfo != null && !userInfo.nickName.equals(user)) {
			signIn();
			floatCallback.onResult(userInfo != null);
		}
	}

	public static void hideFloatButton(boolean destroy) {
	}

	private static void signIn() {
		userInfo = null;
		if (started && user != null) {
			userInfo = new UserInfo();
			userInfo.uuptid = "uu" + user;
			userInfo.nickName = user;
		}
	}
}
