/*
 * Plain stand-in for UnionPay's plug-in starter, not the vendor's code: it opens the given pay activity for a
 * result with the order number (tn) and mode.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	public static int startPayByJAR(Activity activity, Class payActivity, String spId, String sysProvider, String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode), 10);
		return 0;
	}
}
