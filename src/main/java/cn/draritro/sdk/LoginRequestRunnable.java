/*
 * Runs the login call off the UI thread and sends the reply string as msg.obj to the given
 * handler, with what left at 0. The remember flag is read from the checkbox when run executes, not
 * when the runnable is built.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;

class LoginRequestRunnable implements Runnable {
	final LoginAcitivity activity;
	final Activity host;
	final String username;
	final String password;

	final Handler handler;

	LoginRequestRunnable(LoginAcitivity loginAcitivity, Activity host, String username, String password, Handler handler) {
		this.activity = loginAcitivity;
		this.host= host;
		this.username = username;
		this.password = password;
		this.handler = handler;
	}

	public void run() {

        String result = ApiClient.getInstance(host).login(this.username, this.password, this.activity.loginLayout.rememberCheckBox.isChecked());
        Message message = new Message();
		message.obj = result;
		handler.sendMessage(message);
	}
}
