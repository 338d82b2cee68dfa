package cn.draritro.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;

/**
 * Logs in with the saved remember-password setting from config instead of the checkbox.
 */
class QuickLoginRunnable implements Runnable {
	final LoginAcitivity activity;
	final Activity host;
	final String username;
	final String password;

	final Handler handler;

	QuickLoginRunnable(LoginAcitivity loginAcitivity, Activity host, String username, String password, Handler handler) {
		this.activity = loginAcitivity;
		this.host= host;
		this.username = username;
		this.password = password;
		this.handler = handler;
	}

	public void run() {

        String str = ApiClient.getInstance(host).login(this.username, this.password, KkkService.config.rememberPassword);
        Message localObject = new Message();
		localObject.obj = str;
		handler.sendMessage(localObject);
	}
}
