package com.peltetra.framework;

public class LoginCallbackDataInfo {
	public String pid_prefix;
	public String user_type;
	public String ext;

	/**
	 * The text handed to the game on a login: the login server's ext, as the debug plugins hand it.
	 */
	@Override
	public String toString() {
		return ext;
	}
}
