/*
 * Plain stand-in for the Mogoo SDK's payment callback; not the vendor's code. Bundle "state" = "success" when paid.
 */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.MogooError;

public interface PaymentListener {
	void onComplete(Bundle values);

	void onError(Error e);

	void onMogooError(MogooError e);
}
