/*
 * Plain stand-in for the 4399 operate SDK (cn.m4399.operate.OperateCenter); not the vendor's code.
 * Init needs a game key; login and switchAccount answer for the account a test or the example sets (none:
 * failure); recharge answers unpaid unless a test sets paid; shouldQuitGame asks the user in a dialog.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public class OperateCenter {
	public static String account;
	public static boolean paid;
	private static OperateCenter instance;
	private OperateCenterConfig config;
	private OnInitGloabListener initListener;
	private User user;

	public interface OnInitGloabListener {
		void onInitFinished(boolean success, User user);

		void onSwitchUserAccountFinished(User user);

		void onUserAccountLogout(boolean fromUser, int code);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean success, int code, User user);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean success, int code, String msg);
	}

	public interface OnQuitGameListener {
		void onQuitGame();
	}

	public static OperateCenter getInstance() {
		if (instance == null) {
			instance = new OperateCenter();
		}
		return instance;
	}

	public static String getResultMsg(int code) {
		return code == 0 ? "成功" : code == 1 ? "未登录" : code == 2 ? "未支付" : "未初始化";
	}

	public void setConfig(OperateCenterConfig config) {
		this.config = config;
	}

	public void init(Activity activity, OnInitGloabListener listener) {
		initListener = listener;
		listener.onInitFinished(config != null && !TextUtils.isEmpty(config.gameKey), user);
	}

	public boolean isLogin() {
		return user != null;
	}

	public void login(Activity activity, OnLoginFinishedListener listener) {
		if (initListener == null) {
			listener.onLoginFinished(false, 3, null);
		} else if (TextUtils.isEmpty(account)) {
			listener.onLoginFinished(false, 1, null);
		} else {
			user = new User(account);
			listener.onLoginFinished(true, 0, user);
		}
	}

	public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
		user = null;
		login(activity, listener);
	}

	public void logout() {
		user = null;
		initListener.onUserAccountLogout(true, 0);
	}

	public void recharge(Activity activity, Integer yuan, String orderId, String productName, OnRechargeFinishedListener listener) {
		int code = user == null ? 1 : paid ? 0 : 2;
		listener.onRechargeFinished(code == 0, code, getResultMsg(code) + ": " + orderId + " " + productName + " " + yuan);
	}

	public void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onQuitGame();
					}
				}).setNegativeButton("取消", null).show();
	}

	public void destroy() {
		initListener = null;
	}
}
