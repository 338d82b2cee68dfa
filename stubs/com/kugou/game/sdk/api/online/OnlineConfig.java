/*
 * Plain stand-in for the KuGou game SDK's online configuration; not the vendor's code.
 */
package com.kugou.game.sdk.api.online;

public class OnlineConfig {
	String appKey;

	public void setMerchantId(int merchantId) {
	}

	public void setAppId(long appId) {
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setGameId(int gameId) {
	}

	public void setNeedRestartWhenAccountChanged(boolean restart) {
	}

	public void setCode(String code) {
	}

	public void setActivityOrientation(int orientation) {
	}
}
