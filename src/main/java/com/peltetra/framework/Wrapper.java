package com.peltetra.framework;

import java.util.Hashtable;

/**
 * The developer info the game starts RSDK with. Besides the keys the plugins read
 * (oauthLoginServer, private_key, order_url, Rate, Location, ...), it carries channel_id
 * ("999999" for the own channel), sub_app_id, custom_param, server_id and login_server_ip, and
 * "&lt;sdk server name&gt;_order_url" for a plugin's own order server.
 */
public class Wrapper {
	private static Hashtable<String, String> mDeveloperInfo = new Hashtable<String, String>();

	public static void setDeveloperInfo(Hashtable<String, String> developerInfo) {
		mDeveloperInfo = developerInfo;
	}

	public static Hashtable<String, String> getDeveloperInfo() {
		return mDeveloperInfo;
	}

	public static String getChannelId() {
		return mDeveloperInfo.get("channel_id");
	}

	public static String getSDKParm_r_order_url(String sdkServerName) {
		String url = mDeveloperInfo.get(sdkServerName + "_order_url");
		return url == null ? "" : url;
	}
}
