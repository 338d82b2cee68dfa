package cn.draritro.sdk;

import android.content.DialogInterface;

/**
 * Cancels the password task when its progress dialog is cancelled.
 */
class ChangePwdCancelListener implements DialogInterface.OnCancelListener {
	final PasswordChangeTask task;

	ChangePwdCancelListener(PasswordChangeTask paramPasswordChangeTask) {
		this.task = paramPasswordChangeTask;
	}

	public void onCancel(DialogInterface paramDialogInterface) {
		// Because cancel(true) is used, onPostExecute is skipped and only onCancelled runs.
		this.task.cancel(true);
	}
}
