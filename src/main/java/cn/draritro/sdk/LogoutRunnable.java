/*
 * Does the network side of logout off the caller's thread: it sends the log action and then action
 * "4" for the controller's activity through ApiClient.
 */
package cn.draritro.sdk;

import android.content.Context;

import cn.draritro.sdk.api.ApiClient;

class LogoutRunnable implements Runnable {
    final Context context;
	final SdkController sdk;

    LogoutRunnable(SdkController sdk, Context context) {
	    this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void run() {
    	ApiClient.getInstance(context).sendLogAction();
    	ApiClient.getInstance(context).sendAction(sdk.activity, "4");
    }
}
