/*
 * Runs on a worker thread. The register call sends the username, the password and
 * KkkService.config.imei, and the reply string goes to the given handler as msg.obj with what left
 * at 0.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;

/**
 * Registers the quick-register account (the password is always remembered); the reply logs it in.
 */
class QuickRegisterRunnable implements Runnable {
	final LoginAcitivity activity;
	final Activity host;
	final String username;
	final String password;

	final Handler handler;

	QuickRegisterRunnable(LoginAcitivity loginAcitivity, Activity host, String username, String password, Handler handler) {
		this.activity = loginAcitivity;
		this.host= host;
		this.username = username;
		this.password = password;
		this.handler = handler;
	}

	public void run() {

        String result = ApiClient.getInstance(host).register(this.username, this.password, KkkService.config.imei);
        Message message = new Message();
		message.obj = result;
		handler.sendMessage(message);
	}
}
