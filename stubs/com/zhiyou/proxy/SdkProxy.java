/*
 * Plain stand-in for the Zhiyou proxy SDK, written from this project's calls; not the vendor's code. It needs the
 * GAMEID of its assets/shzy_config.properties. `user` is the account the player signs in with (null: the player
 * cancels); when the game resumes after the player switched account in the float bar, it reports the switch. Pay
 * answers unpaid unless a test sets `paid`.
 */
package com.zhiyou.proxy;

import java.util.Properties;
import java.util.UUID;

import android.app.Activity;
import android.text.TextUtils;

import com.zhiyou.common.OmnExitListener;
import com.zhiyou.common.OmnInitListener;
import com.zhiyou.common.OmnLoginListener;
import com.zhiyou.common.OmnPayListener;
import com.zhiyou.common.OmnResumeListener;
import com.zhiyou.common.PayData;
import com.zhiyou.common.SdkData;
import com.zhiyou.common.UserData;

public class SdkProxy {
	public static String user;
	public static boolean paid;
	private static SdkProxy instance;
	private OmnInitListener initListener;
	private String gameId;
	private String account;
	private UserData userData = new UserData(null, null, null);

	public static synchronized SdkProxy getInstance() {
		if (instance == null) {
			instance = new SdkProxy();
		}
		return instance;
	}

	public void init(Activity activity, OmnInitListener listener) {
		initListener = listener;
		Properties config = new Properties();
		try {
			config.load(activity.getAssets().open("shzy_config.properties"));
		} catch (Exception e) {
		}
		gameId = config.getProperty("GAMEID");
		listener.onFinished(TextUtils.isEmpty(gameId) ? 3 : 1);
	}

	public void login(Activity activity, Object extra, OmnLoginListener listener) {
		if (TextUtils.isEmpty(gameId)) {
			listener.onFinished(3, "未初始化");
		} else if (user == null) {
			listener.onFinished(2, "取消登录");
		} else {
			signIn();
			listener.onFinished(1, "登录成功");
		}
	}

	private void signIn() {
		account = user;
		userData = new UserData("p" + user, "zy" + Math.abs(user.hashCode()), UUID.randomUUID().toString());
	}

	public UserData getUserData() {
		return userData;
	}

	public SdkData getSdkData() {
		return new SdkData("zhiyou");
	}

	public void pay(Activity activity, PayData data, OmnPayListener listener) {
		if (userData.getId() == null || TextUtils.isEmpty(data.customTradeNum) || !data.appExt.startsWith(gameId + "||")) {
			listener.onFinished(3, "订单无效");
		} else {
			listener.onFinished(paid ? 1 : 2, paid ? "支付成功" : "支付未完成");
		}
	}

	public void logout(Activity activity) {
		account = null;
		userData = new UserData(null, null, null);
	}

	public void onResume(Activity activity, OmnResumeListener listener) {
		if (account != null && user != null && !account.equals(user)) {
			signIn();
			initListener.onSwitchAccount();
		}
		listener.onFinished();
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void showbar(Activity activity, boolean show) {
	}

	public void onExit(Activity activity, OmnExitListener listener) {
		listener.onFinished();
	}
}
