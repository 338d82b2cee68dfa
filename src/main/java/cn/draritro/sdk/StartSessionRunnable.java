/*
 * Sends the window log with value "1" for the given activity; login runs it on a new thread, so
 * the request stays off the UI thread.
 */
package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.api.ApiClient;

class StartSessionRunnable implements Runnable {
	final Activity activity;
	final SdkController sdk;

	StartSessionRunnable(SdkController sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}
	
	@Override
	public void run() {
	    ApiClient.getInstance(activity).sendWindowLog(activity, "1");
	}
}
