/*
 * Cancelling the progress dialog sets requestCancelled, so ChargeRequestThread and ChargeHandler
 * drop the pending result.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;

class ChargeCancelListener implements DialogInterface.OnCancelListener {
	final ChargeAcitivity activity;

	ChargeCancelListener(ChargeAcitivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.requestCancelled = true;
	}
}
