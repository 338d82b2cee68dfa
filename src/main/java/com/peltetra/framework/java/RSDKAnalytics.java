package com.peltetra.framework.java;

import java.util.ArrayList;

/**
 * No analytics plugin exists: the list of loaded analytics plugins is empty.
 */
public class RSDKAnalytics {
	private static RSDKAnalytics mInstance = null;

	public static RSDKAnalytics getInstance() {
		if (mInstance == null) {
			mInstance = new RSDKAnalytics();
		}
		return mInstance;
	}

	public ArrayList<String> getPluginId() {
		return new ArrayList<String>();
	}
}
