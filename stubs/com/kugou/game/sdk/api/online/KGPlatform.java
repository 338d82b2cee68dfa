/*
 * Plain stand-in for the KuGou game SDK (KGPlatform); not the vendor's code.
 * enterGame logs in the account in `user` (none: event 2). The recharge centre answers unpaid (the player
 * goes back to the game, event 7) unless a test sets `paid` (event 6).
 */
package com.kugou.game.sdk.api.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;
import com.kugou.game.sdk.api.common.OnExitListener;
import com.kugou.game.sdk.api.common.OnPlatformEventListener;
import com.kugou.game.sdk.api.common.User;

public class KGPlatform {
	public static String user;
	public static boolean paid;
	private static OnlineConfig config;
	private static OnPlatformEventListener listener;
	private static DynamicParamsProvider provider;
	private static User currentUser;

	public static void init(Activity activity, OnlineConfig onlineConfig, OnPlatformEventListener eventListener,
			DynamicParamsProvider paramsProvider) {
		config = onlineConfig;
		listener = eventListener;
		provider = paramsProvider;
	}

	public static void enterGame(Activity activity) {
		Bundle bundle = new Bundle();
		if (config == null || TextUtils.isEmpty(config.appKey) || TextUtils.isEmpty(user)) {
			bundle.putString("extra_error_message", config == null ? "未初始化" : "登录失败");
			listener.onEventOccur(2, bundle);
			return;
		}
		currentUser = new User(user);
		bundle.putSerializable("extra_user", currentUser);
		listener.onEventOccur(1, bundle);
	}

	public static void enterRechargeCenter(Activity activity, int yuan) {
		enterRechargeCenter(activity);
	}

	public static void enterRechargeCenter(Activity activity) {
		boolean done = paid && currentUser != null && !TextUtils.isEmpty(provider.createNewOrderId());
		listener.onEventOccur(done ? 6 : 7, new Bundle());
	}

	public static void exitGame(Activity activity, String nickName, int type, final OnExitListener exitListener) {
		new AlertDialog.Builder(activity).setMessage(nickName + "，确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						exitListener.exitGame();
					}
				}).setNegativeButton("取消", null).show();
	}

	public static void showWelcomeDialog(Activity activity) {
		Toast.makeText(activity, "欢迎回来，" + currentUser.getNickName(), Toast.LENGTH_SHORT).show();
	}

	public static void sendEnterGameStatics(String nickName, int type) {
	}

	public static void notifyGameInfoChanged(String nickName, int type) {
	}

	public static User getCurrentUser() {
		return currentUser;
	}

	public static void release(boolean exit) {
		currentUser = null;
	}
}
