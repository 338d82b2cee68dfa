/*
 * Plain stand-in for the vivo account manager, written from this project's calls; not the vendor's code. Role and
 * play-time reports are kept here, not sent.
 */
package com.vivo.account.base.accounts;

import android.app.Activity;

public class VivoAccountManager {
	private static VivoAccountManager instance;
	public OnVivoAccountChangedListener listener;
	static String[] lastRole;
	static long playTimeReportedAt;

	public static synchronized VivoAccountManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new VivoAccountManager();
		}
		return instance;
	}

	public void registeListener(OnVivoAccountChangedListener l) {
		listener = l;
	}

	public static void vivoAccountreportRoleInfo(String roleId, String roleLevel, String serverName, String roleName,
			Activity activity) {
		lastRole = new String[] { roleId, roleLevel, serverName, roleName };
	}

	public static void vivoAccountreportPlayTimeInfo(Activity activity) {
		playTimeReportedAt = System.currentTimeMillis();
	}
}
