/*
 * Cancels the given AsyncTask, interrupting it if running, when a dialog is cancelled;
 * FetchInfoTask attaches it to its progress dialog.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;
import android.os.AsyncTask;

class TaskCancelListener implements DialogInterface.OnCancelListener {
	final AsyncTask task;

	TaskCancelListener(AsyncTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
      task.cancel(true);
	}
}
