package cn.draritro.sdk;

class SdkInitRunnable implements Runnable {
	final SdkController sdk;

	SdkInitRunnable(SdkController ah) {
		sdk = ah;
	}

	@Override
	public void run() {
		sdk.checkFirstRun(sdk.activity);
		sdk.startLoginFlow();
	}
}
