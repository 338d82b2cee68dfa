package com.peltetra.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	private static Context mContext = null;
	private static IActivityCallback mActivityCallback = null;

	public static void init(Context context) {
		mContext = context;
	}

	public static Context getContext() {
		return mContext;
	}

	public static void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void setActivityCallback(IActivityCallback callback) {
		mActivityCallback = callback;
	}

	public static IActivityCallback getActivityCallback() {
		return mActivityCallback;
	}
}
