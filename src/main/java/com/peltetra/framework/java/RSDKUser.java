package com.peltetra.framework.java;

import com.peltetra.framework.GameUserInfo;
import com.peltetra.framework.InterfaceUser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes the game's calls to the loaded user plugin, and the plugin's results
 * (UserWrapper.onActionResult) to the game's listener.
 */
public class RSDKUser {
	public interface UserListener {
		void onActionResult(int code, String msg);
	}

	private static RSDKUser mInstance = null;
	/**
	 * Only the first plugin gets calls. With an empty list, login, setGameUserInfo,
	 * isSupportFunction and callFunction throw IndexOutOfBoundsException.
	 */
	final List<InterfaceUser> mPlugins = new ArrayList<InterfaceUser>();
	private UserListener mListener = null;

	public static RSDKUser getInstance() {
		if (mInstance == null) {
			mInstance = new RSDKUser();
		}
		return mInstance;
	}

	public void setListener(UserListener listener) {
		mListener = listener;
	}

	/**
	 * The plugin argument is ignored. A result that arrives before a listener is set is dropped,
	 * not queued.
	 */
	public void onActionResult(InterfaceUser plugin, int code, String msg) {
		if (mListener != null) {
			mListener.onActionResult(code, msg);
		}
	}

	/**
	 * Gives one id per plugin, in list order. An empty list gives an empty result.
	 */
	public ArrayList<String> getPluginId() {
		ArrayList<String> ids = new ArrayList<String>();
		for (InterfaceUser plugin : mPlugins) {
			ids.add(plugin.getPluginId());
		}
		return ids;
	}

	public void login() {
		mPlugins.get(0).login();
	}

	public void setGameUserInfo(GameUserInfo gameUserInfo) {
		mPlugins.get(0).setGameUserInfo(gameUserInfo);
	}

	public void logout() {
		callFunction("logout");
	}

	public void exit() {
		callFunction("exit");
	}

	public void showToolBar(int place) {
		callFunction("showToolBar", place);
	}

	public void hideToolBar() {
		callFunction("hideToolBar");
	}

	public String getPlatformCustomChannelId() {
		// Null when the plugin lacks the function or the call throws. A result that isn't a String
		// throws ClassCastException here.
		return (String) callFunction("getPlatformCustomChannelId");
	}

	public String getPlatformChannelId() {
		return (String) callFunction("getPlatformChannelId");
	}

	public String getChannelId() {
		return (String) callFunction("getChannelId");
	}

	public boolean isSupportFunction(String functionName) {
		return mPlugins.get(0).isSupportFunction(functionName);
	}

	/**
	 * Calls a plugin method by name (with as many arguments as given) when the plugin supports it;
	 * null otherwise.
	 */
	public Object callFunction(String functionName, Object... args) {
		InterfaceUser plugin = mPlugins.get(0);
		if (!plugin.isSupportFunction(functionName)) {
			return null;
		}
		try {
			// Takes the first public method with that name and argument count, in the order
			// getMethods gives, which Java leaves unspecified. Argument types are not checked, so
			// a mismatch fails inside the try and gives null.
			for (Method method : plugin.getClass().getMethods()) {
				if (method.getName().equals(functionName) && method.getParameterTypes().length == args.length) {
					return method.invoke(plugin, args);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
