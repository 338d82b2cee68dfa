/*
 * On the Looper it was created on, dismisses the login progress dialog and passes the reply string
 * to handleLoginResponse.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

class LoginMessageHandler extends Handler {
	final LoginAcitivity activity;

	LoginMessageHandler(LoginAcitivity loginAcitivity) {
		activity = loginAcitivity;
	}

	public void handleMessage(Message msg) {
		activity.dismissDialog( activity.progressDialog);
		activity.handleLoginResponse((String) msg.obj);
	}
}
