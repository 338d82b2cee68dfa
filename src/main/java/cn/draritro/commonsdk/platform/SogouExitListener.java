/*
 * Receives the completion of Sogou's exit flow and passes it to the game callback as an exit
 * finish with status 0.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;

import com.sogou.gamecenter.sdk.listener.OnExitListener;

class SogouExitListener extends OnExitListener {
	final SogouPlatform sdk;
	SogouExitListener(SogouPlatform sdk, Context context) {
		super(context);
		this.sdk = sdk;
	}

	@Override
	public void onCompleted() {
		sdk.callBack.exitViewOnFinish("游戏退出", 0);
	}
}
