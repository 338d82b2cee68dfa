/*
 * Plain stand-in for the uucun pay (AppConnect), written from this project's calls; not the vendor's code. It
 * answers unpaid unless a test sets `paid`; it needs the activation and UUCUNAction's keys first.
 */
package com.blocks.thirdpay;

import android.app.Activity;

import com.loft.thirdsdk.action.UUCUNAction;

public class AppConnect {
	public static boolean paid;
	private static AppConnect instance;
	String activationKey;

	public static synchronized AppConnect getInstance(Activity activity) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void sendActivation(String key) {
		activationKey = key;
	}

	public void pay(String orderId, String key, String channelCode, String amount, String notifyUrl, String payType,
			Integer rate, String goodName, String gameName, Integer count, String payCode, String gameDate,
			String extra, FeeCallBack callBack, String payUserId, String uid) {
		callBack.onStart();
		if (activationKey == null || !activationKey.equals(key) || !key.equals(UUCUNAction.appKey)) {
			callBack.onOrderError(1, "未激活");
		} else if (orderId == null || uid == null || Integer.parseInt(amount) <= 0) {
			callBack.onOrderError(2, "订单无效");
		} else if (!paid) {
			callBack.onOrderError(3, "支付未完成");
		} else {
			callBack.onOrderSuccess();
		}
		callBack.onEnd();
	}
}
