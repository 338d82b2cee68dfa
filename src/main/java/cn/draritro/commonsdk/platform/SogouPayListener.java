package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.sogou.gamecenter.sdk.listener.PayCallbackListener;

/**
 * Maps a Sogou pay result to 0 for success and -2 for failure. The Sogou detail arguments are
 * ignored.
 */
class SogouPayListener implements PayCallbackListener {
	final SogouPlatform sdk;
	SogouPayListener(SogouPlatform outterInstance) {
		this.sdk = outterInstance;
	}

	@Override
	public void payFail(int arg0, String arg1, String arg2) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, -2);
	}

	@Override
	public void paySuccess(String arg0, String arg1) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, 0);
	}
}
