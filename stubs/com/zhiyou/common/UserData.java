/*
 * Plain stand-in for the Zhiyou SDK's user, written from this project's calls; not the vendor's code.
 */
package com.zhiyou.common;

public class UserData {
	private final String platUid;
	private final String id;
	private final String ticket;

	public UserData(String platUid, String id, String ticket) {
		this.platUid = platUid;
		this.id = id;
		this.ticket = ticket;
	}

	public String getPlatUid() {
		return platUid;
	}

	public String getId() {
		return id;
	}

	public String getTicket() {
		return ticket;
	}
}
