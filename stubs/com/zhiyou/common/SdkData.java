/*
 * Plain stand-in for the Zhiyou SDK's channel data, written from this project's calls; not the vendor's code.
 */
package com.zhiyou.common;

public class SdkData {
	private final String channel;

	public SdkData(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
		return channel;
	}
}
