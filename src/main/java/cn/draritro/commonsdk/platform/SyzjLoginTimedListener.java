package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.sjwyx.app.paysdk.event.CallbackListener;

/**
 * Handles logins started by switchAccount. Unlike the first login, it resets loginTime on success.
 */
class SyzjLoginTimedListener implements CallbackListener {
	final SyzjPlatform sdk;
	SyzjLoginTimedListener(SyzjPlatform sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onError(Bundle bundle) {
		sdk.notifyLoginFailed();
	}

	@Override
	public void onFail(Bundle bundle) {
		sdk.notifyLoginFailed();
	}

	@Override
	public void onSucc(Bundle data) {

		long mid = data.getLong("mid");
		String account = data.getString("account");
		Logger.log("厂商回调 登录成功,mid:" + mid + ",account:" + account);
		// Both fields are set before the notify, so callback code that runs straight away sees
		// the new user and time.
		SyzjPlatform.loginTime = System.currentTimeMillis();
		SyzjPlatform.userId = ""+mid;
		CallbackDispatcher.notifyLoginSuccess(sdk.activity, "" + mid, account,
				"syzj", sdk.callBack);
	}
}
