package com.peltetra.framework.java;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peltetra.framework.IActivityCallback;
import com.peltetra.framework.InterfaceIAP;
import com.peltetra.framework.InterfaceUser;
import com.peltetra.framework.PluginWrapper;
import com.peltetra.framework.Wrapper;

import java.util.Hashtable;

/**
 * The game's entry to the plugins: init takes the developer info and the class names of the
 * plugins to load, and the game passes its activity lifecycle on to the plugins here.
 */
public class RSDK {
	private static RSDK mInstance = null;

	public static RSDK getInstance() {
		if (mInstance == null) {
			mInstance = new RSDK();
		}
		return mInstance;
	}

	public void init(Activity activity, Hashtable<String, String> developerInfo, String[] plugins) {
		Wrapper.setDeveloperInfo(developerInfo);
		PluginWrapper.init(activity);
		RSDKUser.getInstance().mPlugins.clear();
		RSDKIAP.getInstance().mPlugins.clear();
		for (String name : plugins) {
			try {
				Object plugin = Class.forName(name).getConstructor(Context.class).newInstance(activity);
				if (plugin instanceof InterfaceUser) {
					RSDKUser.getInstance().mPlugins.add((InterfaceUser) plugin);
				} else if (plugin instanceof InterfaceIAP) {
					RSDKIAP.getInstance().mPlugins.add((InterfaceIAP) plugin);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String getChannelId() {
		return Wrapper.getChannelId();
	}

	public static String getSubAppId() {
		return Wrapper.getDeveloperInfo().get("sub_app_id");
	}

	public String getCustomParam() {
		return Wrapper.getDeveloperInfo().get("custom_param");
	}

	public void onResume() {
		IActivityCallback callback = PluginWrapper.getActivityCallback();
		if (callback != null) {
			callback.onResume();
		}
	}

	public void onPause() {
		IActivityCallback callback = PluginWrapper.getActivityCallback();
		if (callback != null) {
			callback.onPause();
		}
	}

	public void onStop() {
		IActivityCallback callback = PluginWrapper.getActivityCallback();
		if (callback != null) {
			callback.onStop();
		}
	}

	public void onRestart() {
		IActivityCallback callback = PluginWrapper.getActivityCallback();
		if (callback != null) {
			callback.onRestart();
		}
	}

	public void onDestroy() {
		IActivityCallback callback = PluginWrapper.getActivityCallback();
		if (callback != null) {
			callback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		IActivityCallback callback = PluginWrapper.getActivityCallback();
		if (callback != null) {
			callback.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IActivityCallback callback = PluginWrapper.getActivityCallback();
		if (callback != null) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		IActivityCallback callback = PluginWrapper.getActivityCallback();
		if (callback != null) {
			callback.onWindowFocusChanged(hasFocus);
		}
	}
}
