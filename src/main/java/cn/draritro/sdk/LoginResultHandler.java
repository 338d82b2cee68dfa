package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * Same flow as login, but the reply is handled as a registration.
 */
class LoginResultHandler extends Handler {
	final LoginAcitivity activity;

	LoginResultHandler(LoginAcitivity loginAcitivity) {
		activity = loginAcitivity;
	}

	public void handleMessage(Message msg) {
		activity.dismissDialog( activity.progressDialog);
		activity.handleRegisterResponse((String) msg.obj);
	}
}
