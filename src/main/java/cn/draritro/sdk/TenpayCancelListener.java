/*
 * Given to the Tenpay service install prompt; onCancel does nothing, so cancelling that prompt
 * triggers nothing here.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;

class TenpayCancelListener implements DialogInterface.OnCancelListener {
	final TenpayPayment payment;

	TenpayCancelListener(TenpayPayment payment) {
		this.payment = payment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
