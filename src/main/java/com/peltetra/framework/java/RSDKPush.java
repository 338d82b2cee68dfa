package com.peltetra.framework.java;

/**
 * No push plugin exists: starting and closing push do nothing.
 */
public class RSDKPush {
	private static RSDKPush mInstance = null;

	/**
	 * Creates the one instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static RSDKPush getInstance() {
		if (mInstance == null) {
			mInstance = new RSDKPush();
		}
		return mInstance;
	}

	public static void startPush() {
	}

	public void closePush() {
	}
}
