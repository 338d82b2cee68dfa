/*
 * Cancelling the password-change progress dialog cancels the PasswordChangeTask, and the cancel
 * may interrupt its thread.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;

class ChangePwdCancelListener implements DialogInterface.OnCancelListener {
	final PasswordChangeTask task;

	ChangePwdCancelListener(PasswordChangeTask task) {
		this.task = task;
	}

	public void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
}
