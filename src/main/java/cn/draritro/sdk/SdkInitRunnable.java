/*
 * Checks the controller's first-run state against its activity, then starts the login flow, in
 * that order.
 */
package cn.draritro.sdk;

class SdkInitRunnable implements Runnable {
	final SdkController sdk;

	SdkInitRunnable(SdkController sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		sdk.checkFirstRun(sdk.activity);
		sdk.startLoginFlow();
	}
}
