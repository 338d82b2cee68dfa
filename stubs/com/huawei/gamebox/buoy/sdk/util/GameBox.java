/*
 * Plain stand-in for the Huawei gamebox SDK's login and pay that HuaweiAdapter calls; not the vendor's code.
 * Init needs an app id. Login answers for the account a test sets in `account` (none: the player cancelled);
 * pay answers unpaid unless a test sets `paid`.
 */
package com.huawei.gamebox.buoy.sdk.util;

import android.app.Activity;
import android.text.TextUtils;

public class GameBox {
	public static String account;
	public static boolean paid;
	private static String appId;
	private static String player;

	public interface Handler {
		void onResult(boolean ok, String userId);
	}

	public static void init(Activity activity, String appId) {
		GameBox.appId = appId;
	}

	public static void login(Activity activity, Handler handler) {
		player = TextUtils.isEmpty(appId) ? null : account;
		handler.onResult(player != null, player);
	}

	public static void pay(Activity activity, String orderId, int amount, Handler handler) {
		handler.onResult(paid && player != null && !TextUtils.isEmpty(orderId) && amount > 0, player);
	}
}
