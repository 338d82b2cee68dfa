/*
 * On the Looper it was created on, dismisses the progress dialog and passes the reply string to
 * handleRegisterResponse.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

class RegisterResultHandler extends Handler {
	final LoginAcitivity activity;

	RegisterResultHandler(LoginAcitivity loginAcitivity) {
		activity = loginAcitivity;
	}

	public void handleMessage(Message msg) {
		activity.dismissDialog( activity.progressDialog);
		activity.handleRegisterResponse((String) msg.obj);
	}
}
