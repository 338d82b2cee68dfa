/*
 * Plain stand-in for the KuGou game SDK's event callback; not the vendor's code.
 * Events: 1 login ok ("extra_user"), 2 login failed ("extra_error_message"), 6 recharge done, 7 back to game.
 */
package com.kugou.game.sdk.api.common;

import android.os.Bundle;

public interface OnPlatformEventListener {
	void onEventOccur(int eventType, Bundle bundle);
}
