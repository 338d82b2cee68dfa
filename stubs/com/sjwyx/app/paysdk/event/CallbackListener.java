/*
 * Plain stand-in for the syzj pay SDK's callback (com.sjwyx.app.paysdk.event); not the vendor's code.
 */
package com.sjwyx.app.paysdk.event;

import android.os.Bundle;

public interface CallbackListener {
	void onError(Bundle bundle);

	void onFail(Bundle bundle);

	void onSucc(Bundle bundle);
}
