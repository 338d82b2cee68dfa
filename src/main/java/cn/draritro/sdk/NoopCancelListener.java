/*
 * Cancelling a dialog with this listener changes nothing, and requestCancelled keeps its current
 * value.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;

class NoopCancelListener implements DialogInterface.OnCancelListener {
	final ChargeAcitivity activity;

	NoopCancelListener(ChargeAcitivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
	}
}
