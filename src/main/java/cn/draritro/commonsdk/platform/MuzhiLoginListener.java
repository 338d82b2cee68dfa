/*
 * Receives Muzhi login results: a cancelled login is reported as result -1, and a successful one
 * stores the user id and session on the adapter before passing both to the game.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import mobi.zty.sdk.game.GameSDKLoginListener;

class MuzhiLoginListener implements GameSDKLoginListener {
	final MuzhiAdapter owner;

	MuzhiLoginListener(MuzhiAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginCancelled() {
		CallbackDispatcher.notifyLoginResult(owner.activity, owner.callBack, -1);
	}

	@Override
	public void onLoginSucess(String sessionId, int userId, String userSex) {
		// The numeric id is kept as decimal text in the static MuzhiAdapter.userId, for example
		// 10086 becomes "10086".
		owner.userId = userId + "";
		owner.sessionId = sessionId;
		CallbackDispatcher.notifyLoginSuccess(owner.activity, owner.userId, owner.sessionId,
				"muzhi", owner.callBack);
	}
}
