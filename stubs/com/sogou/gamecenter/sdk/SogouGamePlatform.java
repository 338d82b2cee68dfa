/*
 * Plain stand-in for the Sogou game SDK's platform (com.sogou.gamecenter.sdk.SogouGamePlatform); not the vendor's
 * code. Init needs the prepared gid and app key; switchUser answers for the account a test or the example sets
 * (UserService.account; none: failure); pay answers unpaid unless a test sets paid; exit asks the user in a dialog.
 */
package com.sogou.gamecenter.sdk;

import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.sogou.gamecenter.sdk.bean.SogouGameConfig;
import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.OnExitListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;
import com.sogou.gamecenter.sdk.service.UserService;

public class SogouGamePlatform {
	public static boolean paid;
	private static SogouGamePlatform instance = new SogouGamePlatform();
	private SogouGameConfig config;

	public static SogouGamePlatform getInstance() {
		return instance;
	}

	public void prepare(Activity activity, SogouGameConfig config) {
		this.config = config;
	}

	public void openLogInfo() {
	}

	public void init(Activity activity, InitCallbackListener listener) {
		if (config == null || config.gid == 0 || TextUtils.isEmpty(config.appKey)) {
			listener.initFail(-1, "参数错误");
		} else {
			listener.initSuccess();
		}
	}

	public FloatSwitchUser createFloatSwitchUser(Activity activity, SwitchUserListener listener, int y) {
		return new FloatSwitchUser(activity, listener, y);
	}

	public void switchUser(Activity activity, SwitchUserListener listener) {
		if (TextUtils.isEmpty(UserService.account)) {
			listener.switchFail(1, "切换账号失败");
		} else {
			listener.switchSuccess(0, new UserInfo(UserService.account));
		}
	}

	public void pay(Activity activity, Map<String, Object> data, PayCallbackListener listener) {
		if (paid) {
			listener.paySuccess(data.get("amount") + "", (String) data.get("app_data"));
		} else {
			listener.payFail(-1, "支付未完成", (String) data.get("app_data"));
		}
	}

	public void exit(final OnExitListener listener) {
		new AlertDialog.Builder(listener.context).setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCompleted();
					}
				}).setNegativeButton("取消", null).show();
	}

	public void onTerminate() {
		config = null;
	}
}
