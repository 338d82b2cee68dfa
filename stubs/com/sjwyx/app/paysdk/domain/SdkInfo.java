/*
 * Plain stand-in for the syzj pay SDK's own settings (com.sjwyx.app.paysdk.domain); not the vendor's code.
 * The stand-in ships no settings file, so the ids stay empty.
 */
package com.sjwyx.app.paysdk.domain;

public class SdkInfo {
	long cpid;
	long gameid;
	int channelid;
	String gameedition;

	public long getCpid() {
		return cpid;
	}

	public long getGameid() {
		return gameid;
	}

	public int getChannelid() {
		return channelid;
	}

	public String getGameedition() {
		return gameedition;
	}
}
