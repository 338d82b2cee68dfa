/*
 * Sends the window log with action "2" for the login activity through ApiClient; onDestroy starts
 * it on a new thread.
 */
package cn.draritro.sdk;

import cn.draritro.sdk.api.ApiClient;

class LogoutReportRunnable implements Runnable {
	final LoginAcitivity loginActivity;

	LogoutReportRunnable(LoginAcitivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void run() {
		ApiClient.getInstance(this.loginActivity).sendWindowLog(this.loginActivity, "2");
	}
}
