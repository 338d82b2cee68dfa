/*
 * Plain stand-in for the Mogoo SDK's service (logout) callback; not the vendor's code.
 */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.MogooError;

public interface ServiceListener {
	void onComplete(Bundle values);

	void onError(Error e);

	void onMogooError(MogooError e);
}
