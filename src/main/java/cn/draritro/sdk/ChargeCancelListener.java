package cn.draritro.sdk;

import android.content.DialogInterface;

/**
 * Marks the charge as cancelled so that the thread and the handler drop the reply.
 */
class ChargeCancelListener implements DialogInterface.OnCancelListener {
	final ChargeAcitivity activity;

	ChargeCancelListener(ChargeAcitivity ChargeAcitivity) {
		this.activity = ChargeAcitivity;
	}

	public void onCancel(DialogInterface paramDialogInterface) {
		activity.requestCancelled = true;
	}
}
