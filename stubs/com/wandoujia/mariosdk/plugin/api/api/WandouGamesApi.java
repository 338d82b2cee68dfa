/*
 * Plain stand-in for the Wandoujia games SDK, written from this project's calls; not the vendor's code. `user` is
 * the account the player signs in with (null: the player cancels); pay answers unpaid unless a test sets `paid`.
 * It works only after initPlugin and init with the same app key id.
 */
package com.wandoujia.mariosdk.plugin.api.api;

import java.util.UUID;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

public class WandouGamesApi {
	public static String user;
	public static boolean paid;
	private static long pluginKeyId;
	private final long appKeyId;
	private boolean ready;
	private WandouPlayer player;

	WandouGamesApi(long appKeyId) {
		this.appKeyId = appKeyId;
	}

	public static class Builder {
		private final long appKeyId;

		public Builder(Application application, long appKeyId, String secretKey) {
			this.appKeyId = appKeyId;
		}

		public WandouGamesApi create() {
			return new WandouGamesApi(appKeyId);
		}
	}

	public static void initPlugin(Context context, long appKeyId, String secretKey) {
		pluginKeyId = appKeyId;
	}

	public void setLogEnabled(boolean enabled) {
	}

	public void init(Activity activity) {
		ready = pluginKeyId == appKeyId;
	}

	public void login(OnLoginFinishedListener listener) {
		if (!ready || user == null) {
			listener.onLoginFinished(ready ? LoginFinishType.CANCEL : LoginFinishType.FAIL, null);
			return;
		}
		player = new WandouPlayer("wdj" + Math.abs(user.hashCode()), user);
		listener.onLoginFinished(LoginFinishType.LOGIN, new UnverifiedPlayer(player.getId(), UUID.randomUUID().toString()));
	}

	public WandouPlayer getCurrentPlayerInfo() {
		return player;
	}

	public void logout(OnLogoutFinishedListener listener) {
		player = null;
		listener.onLoginFinished(LogoutFinishType.LOGOUT);
	}

	public void pay(Activity activity, String goodsName, long moneyInFen, String orderId, OnPayFinishedListener listener) {
		PayResult result = new PayResult(orderId, moneyInFen);
		if (player != null && orderId != null && moneyInFen > 0 && paid) {
			listener.onPaySuccess(result);
		} else {
			listener.onPayFail(result);
		}
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}
}
