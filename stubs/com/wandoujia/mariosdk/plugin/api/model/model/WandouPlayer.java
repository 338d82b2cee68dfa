/*
 * Plain stand-in for the Wandoujia SDK's player, written from this project's calls; not the vendor's code.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class WandouPlayer {
	private final String id;
	private final String nick;

	public WandouPlayer(String id, String nick) {
		this.id = id;
		this.nick = nick;
	}

	public String getId() {
		return id;
	}

	public String getNick() {
		return nick;
	}
}
