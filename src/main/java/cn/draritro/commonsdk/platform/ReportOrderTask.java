/*
 * Posts a finished Unipay order's JSON fields to SdkManager's pay-result report under the yaowanqq
 * channel, on a thread started by YaowanUnipayCallback.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.SdkManager;

import org.json.JSONObject;

class ReportOrderTask implements Runnable {
	final JSONObject params;
	final YaowanUnipayCallback owner;
	ReportOrderTask(YaowanUnipayCallback callback, JSONObject msg) {
		this.owner = callback;
		this.params = msg;
	}
	@Override
	public void run() {
		SdkManager.getInstance(TencentSdkAdapter.currentActivity)
				.reportPayResult("yaowanqq", params);
	}
}
