/*
 * Counts down on the get-code button once a second by reposting itself on the button. For example,
 * at 1 the count reaches 0, resets to 90, re-enables the button and stops reposting.
 */
package cn.draritro.sdk;

class CountdownRunnable implements Runnable {
	final LoginAcitivity activity;

	CountdownRunnable(LoginAcitivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.countdownSeconds -= 1;
		if (activity.countdownSeconds <= 0) {
			activity.countdownSeconds = 90;
			activity.phoneLayout.setCodeButtonText( "获取验证码");
			activity.phoneLayout.setCodeButtonEnabled(true);
		} else {
			activity.phoneLayout.setCodeButtonText( activity.countdownSeconds + "秒再获取");
			activity.phoneLayout.setCodeButtonEnabled( false);
			activity.phoneLayout.codeButton.postDelayed( this, 1000L);
		}
	}
}
