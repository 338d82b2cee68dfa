/*
 * Plain stand-in for the Tencent MSDK (QQ / WeChat login), written from this project's calls; not the vendor's
 * code. `user` is the account signed in on the device's QQ or WeChat app (null: the app is not installed).
 */
package com.tencent.msdk.api;

import java.util.UUID;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.msdk.consts.EPlatform;

public class WGPlatform {
	public static String user;
	private static MsdkBaseInfo info;
	private static WGPlatformObserver observer;
	private static LoginRet record;

	public static void Initialized(Activity activity, MsdkBaseInfo baseInfo) {
		info = baseInfo;
	}

	public static void handleCallback(Intent intent) {
		// no platform app hands intents back here
	}

	public static void WGSetObserver(WGPlatformObserver o) {
		observer = o;
	}

	public static void WGLogin(EPlatform platform) {
		boolean qq = platform == EPlatform.ePlatform_QQ;
		final LoginRet ret = new LoginRet();
		ret.platform = platform.val();
		if (info == null || TextUtils.isEmpty(qq ? info.qqAppId : info.wxAppId)) {
			ret.flag = qq ? 1002 : 2004;
			ret.desc = "app id missing";
		} else if (user == null) {
			ret.flag = qq ? 1004 : 2000;
		} else {
			ret.open_id = user;
			ret.pf = qq ? "qq_m" : "wechat_m";
			ret.pf_key = newToken();
			ret.token.add(new TokenRet(qq ? 1 : 3, newToken()));
			if (qq) {
				ret.token.add(new TokenRet(2, newToken()));
			}
			record = ret;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (observer != null) {
					observer.OnLoginNotify(ret);
				}
			}
		});
	}

	public static int WGGetLoginRecord(LoginRet ret) {
		if (record == null) {
			return 0;
		}
		ret.open_id = record.open_id;
		ret.pf = record.pf;
		ret.pf_key = record.pf_key;
		ret.token = record.token;
		return record.platform;
	}

	public static void WGLogout() {
		record = null;
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onDestory(Activity activity) {
		observer = null;
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
