/*
 * Plain stand-in for the syzj pay SDK (com.sjwyx.app.paysdk.util.PaySdk); not the vendor's code.
 * Login (after init) answers for the account a test or the example sets, with a mid made from it (none: failure);
 * pay answers unpaid unless a test sets paid, handing back the order it was given.
 */
package com.sjwyx.app.paysdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.sjwyx.app.paysdk.domain.OrderInfo;
import com.sjwyx.app.paysdk.domain.SdkInfo;
import com.sjwyx.app.paysdk.event.CallbackListener;

public class PaySdk {
	public static String account;
	public static boolean paid;
	private static PaySdk instance = new PaySdk();
	private final SdkInfo sdkInfo = new SdkInfo();
	private boolean inited;

	public static PaySdk getInstance(Activity activity) {
		return instance;
	}

	public void init() {
		inited = true;
	}

	public void login(CallbackListener listener) {
		Bundle bundle = new Bundle();
		if (!inited) {
			bundle.putString("msg", "未初始化");
			listener.onError(bundle);
		} else if (TextUtils.isEmpty(account)) {
			bundle.putString("msg", "登录失败");
			listener.onFail(bundle);
		} else {
			bundle.putLong("mid", account.hashCode() & 0x7fffffffL);
			bundle.putString("account", account);
			listener.onSucc(bundle);
		}
	}

	public void pay(OrderInfo orderInfo, CallbackListener listener) {
		if (paid) {
			listener.onSucc(orderInfo.data);
		} else {
			listener.onFail(orderInfo.data);
		}
	}

	public SdkInfo getSdkInfo() {
		return sdkInfo;
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		inited = false;
	}
}
