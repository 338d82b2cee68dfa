/*
 * Handles the Syzj login started by SyzjPlatform.login. Errors and failures both go to
 * notifyLoginFailed, and success reads mid and account from the bundle.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.sjwyx.app.paysdk.event.CallbackListener;

class SyzjLoginListener implements CallbackListener {
	final SyzjPlatform sdk;
	SyzjLoginListener(SyzjPlatform sdk) {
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
		// mid becomes both the shared SyzjPlatform.userId and the reported user id; account is the
		// user name.
		long mid = data.getLong("mid");
		String account = data.getString("account");
		Logger.log("厂商回调 登录成功,mid:" + mid + ",account:" + account);
		SyzjPlatform.userId = ""+mid;
		CallbackDispatcher.notifyLoginSuccess(sdk.activity, "" + mid, account,
				"syzj", sdk.callBack);
	}
}
