/*
 * Finishes an account switch. Once the Wandou logout completes, whatever its type, it clears the
 * static player and starts a new login with the saved login info.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouLogoutListener implements OnLogoutFinishedListener {

	final WandouSdk sdk;
	final CommonSdkLoginInfo loginInfo;

	WandouLogoutListener(WandouSdk wandouSdk, CommonSdkLoginInfo loginInfo) {
		this.sdk = wandouSdk;
		this.loginInfo = loginInfo;
	}

	@Override
	public void onLoginFinished(LogoutFinishType type) {
		WandouSdk.player = null;
		sdk.login(sdk.activity, loginInfo);
	}

}
