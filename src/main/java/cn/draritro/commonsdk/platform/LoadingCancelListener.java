/*
 * Handles cancellation of the owning adapter's progress dialog during login. When an access-token
 * task is pending, it cancels that task with interruption, closes the dialog and reports login
 * code -1. With no pending task, cancelling does nothing.
 */
package cn.draritro.commonsdk.platform;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final QihooSdkAdapter owner;

	LoadingCancelListener(QihooSdkAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.accessTokenTask != null) {
			owner.accessTokenTask.cancel(true);
			owner.progressDialog.cancel();
			owner.notifyLoginResult(-1);
		}
	}

}
