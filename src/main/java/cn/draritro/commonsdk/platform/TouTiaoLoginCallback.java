/*
 * Receives Toutiao login results. An exception is reported as result -1. On success the numeric
 * user id becomes text in both userIdText and the static userId, and both are passed to the game
 * as the id and the token.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.ss.android.login.sdk.StatusCallback;

class TouTiaoLoginCallback implements StatusCallback {
	final TouTiaoAdapter owner;

	TouTiaoLoginCallback(final TouTiaoAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onException(Exception e) {
		CallbackDispatcher.notifyLoginResult(owner.activity, owner.callBack, -1);
	}

	@Override
	public void onSuccess(String sign, long userid) {
		// For example, 12345 gives "12345", which is stored in both fields.
		owner.userIdText = userid + "";
		owner.userId = owner.userIdText;
		CallbackDispatcher.notifyLoginSuccess(owner.activity, owner.userId, owner.userIdText,
				"jrtt", owner.callBack);
	}
}
