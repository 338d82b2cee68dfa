/*
 * Receives Toutiao logout results for TouTiaoAdapter.logoutAccount. It ignores the success flag,
 * so no logout outcome reaches the game.
 */
package cn.draritro.commonsdk.platform;

import com.ss.android.login.sdk.LogoutCallback;

class TouTiaoLogoutCallback implements LogoutCallback {
	final TouTiaoAdapter owner;

	TouTiaoLogoutCallback(final TouTiaoAdapter owner) {
		this.owner = owner;
	}

	public void onSuccess(boolean success) {
	}
}
