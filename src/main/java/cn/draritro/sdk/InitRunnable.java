/*
 * Runs the login request for the controller's from and game ids, then sends empty message 0 to the
 * given handler, which reacts on its own thread.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.Handler;

class InitRunnable implements Runnable {
	final Context context;
	final Handler handler;
	final SdkController sdk;
	
	InitRunnable(SdkController sdk, Context context, Handler handler) {
		this.sdk = sdk;
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		KkkService.requestLogin(context, sdk.fromId, sdk.gameId);
		handler.sendEmptyMessage(0);
	}
}
