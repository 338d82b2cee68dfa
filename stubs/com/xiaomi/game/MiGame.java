/*
 * Plain stand-in for the Xiaomi game SDK that MiSdkAdapter calls; not the vendor's code.
 * Init needs an app id. Login answers for the account number a test sets in `uid` (0: the player cancelled);
 * pay answers unpaid unless a test sets `paid`.
 */
package com.xiaomi.game;

import android.app.Activity;
import android.text.TextUtils;

public class MiGame {
	public static final int OK = 0;
	public static final int CANCELLED = -1;
	public static long uid;
	public static boolean paid;
	private static String appId;
	private static long player;

	public interface Listener {
		void onFinished(int code, long uid);
	}

	public static void init(Activity activity, String appId) {
		MiGame.appId = appId;
	}

	public static void login(Activity activity, Listener listener) {
		player = TextUtils.isEmpty(appId) ? 0 : uid;
		listener.onFinished(player == 0 ? CANCELLED : OK, player);
	}

	public static void pay(Activity activity, String orderId, int amount, Listener listener) {
		boolean done = paid && player != 0 && !TextUtils.isEmpty(orderId) && amount > 0;
		listener.onFinished(done ? OK : CANCELLED, player);
	}
}
