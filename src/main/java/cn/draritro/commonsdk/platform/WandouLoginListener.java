/*
 * Turns the Wandou login result into common callbacks. CANCEL reports 2. A non-null result stores
 * WandouSdk.player from gamesApi and reports success with its id and nick. Any other case reports
 * -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

class WandouLoginListener implements OnLoginFinishedListener {

	final WandouSdk sdk;

	WandouLoginListener(WandouSdk wandouSdk) {
		this.sdk = wandouSdk;
	}

	@Override
	public void onLoginFinished(LoginFinishType type, UnverifiedPlayer result) {
		System.out.println("name=" + type.name());
		if ("CANCEL".equals(type.name())) {
			// 用户取消登录
			sdk.notifyResult(2);
		} else if (result != null) {
			// The stored player comes from getCurrentPlayerInfo, not from the unverified result
			// passed in.
			WandouSdk.player = sdk.gamesApi.getCurrentPlayerInfo();
			Logger.log("player" + WandouSdk.player.getId());
			CallbackDispatcher.notifyLoginSuccess(sdk.activity, WandouSdk.player.getId(), WandouSdk.player.getNick(), "wandou",
					sdk.callBack);
		} else {
			sdk.notifyResult(-1);
		}
	}

}
