/*
 * Plain stand-in for the Wandoujia SDK's unverified login, written from this project's calls; not the vendor's code.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class UnverifiedPlayer {
	public final String id;
	public final String token;

	public UnverifiedPlayer(String id, String token) {
		this.id = id;
		this.token = token;
	}
}
