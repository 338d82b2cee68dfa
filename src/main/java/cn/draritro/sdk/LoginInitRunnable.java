/*
 * Runs KkkService.requestLogin with the activity's fromId and gameId; it is posted to a background
 * HandlerThread.
 */
package cn.draritro.sdk;

class LoginInitRunnable implements Runnable {
	final LoginAcitivity loginActivity;

	LoginInitRunnable(LoginAcitivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void run() {
		KkkService.requestLogin(this.loginActivity, this.loginActivity.fromId, this.loginActivity.gameId);
	}
}
