package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.api.ApiClient;

class StartSessionRunnable implements Runnable {
	final Activity activity;
	final SdkController sdk;

	StartSessionRunnable(SdkController ah, Activity activity1) {
		sdk = ah;
		activity = activity1;
	}
	
	@Override
	public void run() {
	    // This is a network call, so login runs it on its own thread.
	    ApiClient.getInstance(activity).sendWindowLog(activity, "1");
	}
}
