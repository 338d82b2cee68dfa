/*
 * Plain stand-in for the ZhuoYi (zysc) game SDK that ZyscSdkAdapter calls; not the vendor's code.
 * Init needs an app id. Login answers for the account a test sets in `account` (none: the player cancelled);
 * pay answers unpaid unless a test sets `paid`.
 */
package com.zhuoyi.game;

import android.app.Activity;
import android.text.TextUtils;

public class ZyGame {
	public static String account;
	public static boolean paid;
	private static String appId;
	private static String player;

	public interface Callback {
		void onLogin(String uid);

		void onPay(boolean paid);
	}

	public static void init(Activity activity, String appId) {
		ZyGame.appId = appId;
	}

	/** A null uid: the player cancelled. */
	public static void login(Activity activity, Callback callback) {
		player = TextUtils.isEmpty(appId) ? null : account;
		callback.onLogin(player);
	}

	public static void pay(Activity activity, String orderId, int amount, Callback callback) {
		callback.onPay(paid && player != null && !TextUtils.isEmpty(orderId) && amount > 0);
	}
}
