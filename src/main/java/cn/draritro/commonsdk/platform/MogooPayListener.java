/*
 * Reduces every channel payment answer to one of two pay results for the game: 0 only when the
 * completed bundle's state is exactly "success", and -2 for any other state, a missing state, or
 * either error callback.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.mogoo.error.MogooError;
import com.mogoo.listener.PaymentListener;
import com.mogoo.utils.Util;

class MogooPayListener implements PaymentListener {
	final MogooSdkAdapter adapter;
	final Activity activity;

	MogooPayListener(MogooSdkAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		String state = values.getString("state");
		if (!TextUtils.isEmpty(state) && "success".equals(state)) {
			CallbackDispatcher.notifyPayResult(adapter.callBack, 0);
		} else {
			CallbackDispatcher.notifyPayResult(adapter.callBack, -2);
		}
	}

	@Override
	public void onError(Error e) {
		Logger.log("error:" + e.getMessage());
		CallbackDispatcher.notifyPayResult(adapter.callBack, -2);
	}

	@Override
	public void onMogooError(MogooError e) {
		// This error is also shown to the player in an alert on the paying activity before it is
		// logged and reported as -2.
		Util.alert(activity, "onMoGooError:" + e.getMessage());
		Logger.log("onMoGooError:" + e.getMessage());
		CallbackDispatcher.notifyPayResult(adapter.callBack, -2);
	}

}
