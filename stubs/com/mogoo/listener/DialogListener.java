/*
 * Plain stand-in for the Mogoo SDK's login dialog callback; not the vendor's code.
 */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;

public interface DialogListener {
	void onCannel();

	void onComplete(Bundle values);

	void onError(DialogError e);

	void onMogooError(MogooError e);
}
