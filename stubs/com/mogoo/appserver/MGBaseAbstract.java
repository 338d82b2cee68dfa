/*
 * Plain stand-in for the Mogoo SDK (MGBaseAbstract); not the vendor's code.
 * mgLogin logs in the account in `user` (none: the player closed the dialog); the player is kept in the
 * preferences "mogoo". Payment answers unpaid unless a test sets `paid`.
 */
package com.mogoo.appserver;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.mogoo.common.PaymentTO;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;
import com.mogoo.listener.PaymentListener;
import com.mogoo.listener.ServiceListener;

public abstract class MGBaseAbstract {
	public static String user;
	public static boolean paid;
	private String appId;
	private String appKey;
	private boolean inited;

	public static MGBaseAbstract getInstance(Class<? extends MGBaseAbstract> type, Activity activity, String appId,
			String appKey) {
		try {
			MGBaseAbstract sdk = type.newInstance();
			sdk.appId = appId;
			sdk.appKey = appKey;
			return sdk;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void mgInit(Activity activity, boolean landscape, MGCallbackListener listener) {
		inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
		listener.callback(inited ? 200 : 401, inited ? "初始化成功" : "appid或appkey错误");
	}

	public void mgLogin(Activity activity, DialogListener listener) {
		if (!inited) {
			listener.onMogooError(new MogooError("未初始化"));
		} else if (TextUtils.isEmpty(user)) {
			listener.onCannel();
		} else {
			String mid = String.valueOf(Math.abs(user.hashCode()));
			prefs(activity).edit().putString("mg_prefix_mid", mid).putString("mg_prefix_username", user)
					.putString("mg_prefix_gameid", appId).commit();
			Bundle values = new Bundle();
			values.putString("mg_prefix_mid", mid);
			values.putString("mg_prefix_token", Integer.toHexString((mid + appKey).hashCode()));
			listener.onComplete(values);
		}
	}

	public void mgPayment(Activity activity, PaymentTO payment, PaymentListener listener) {
		if (TextUtils.isEmpty(payment.uid)) {
			listener.onMogooError(new MogooError("请先登录"));
			return;
		}
		Bundle values = new Bundle();
		values.putString("state", paid ? "success" : "fail");
		listener.onComplete(values);
	}

	public void mgLogout(Activity activity, ServiceListener listener) {
		prefs(activity).edit().clear().commit();
		listener.onComplete(new Bundle());
	}

	public void mgSendCpSid(Activity activity, String mid, String sid) {
	}

	public void mgDestroy(Activity activity) {
		inited = false;
	}

	private static SharedPreferences prefs(Activity activity) {
		return activity.getSharedPreferences("mogoo", Context.MODE_PRIVATE);
	}
}
