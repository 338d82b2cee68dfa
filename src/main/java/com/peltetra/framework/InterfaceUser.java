package com.peltetra.framework;

/**
 * A user plugin. Optional functions (logout, exit, showToolBar, ...) are public methods that
 * RSDKUser calls by name when isSupportFunction says so.
 */
public interface InterfaceUser {
	void login();

	boolean isLogined();

	String getUserID();

	String getUserIDWithPrefix();

	String getUserIDPrefix();

	String getLoginUserType();

	boolean isSupportFunction(String functionName);

	String getPluginId();

	void setDebugMode(boolean debug);

	String getSDKVersion();

	String getPluginVersion();

	void setGameUserInfo(GameUserInfo gameUserInfo);
}
