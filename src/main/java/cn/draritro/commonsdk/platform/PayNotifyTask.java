/*
 * Runs on a worker thread that UnipayCallback starts after a successful payment. It sends the
 * assembled pay JSON to the server under the channel "chmsdk", using the adapter's static
 * currentActivity.
 */
package cn.draritro.commonsdk.platform;

import static cn.draritro.commonsdk.platform.TencentSdkAdapter.currentActivity;

import org.json.JSONObject;

import cn.draritro.commonsdk.api.SdkManager;

class PayNotifyTask implements Runnable {
	final UnipayCallback owner;

	PayNotifyTask(UnipayCallback callback, JSONObject payJson) {
		super();
		this.owner = callback;
		this.payJson = payJson;
	}

	/**
	 * Built by UnipayCallback and not modified here.
	 */
	final JSONObject payJson;

	@Override
	public void run() {
		SdkManager.getInstance(currentActivity).reportPayResult("chmsdk", payJson);
	}
}
