/*
 * Plain stand-in for the syzj pay SDK's order (com.sjwyx.app.paysdk.domain); not the vendor's code.
 * It keeps what it is given in a Bundle, which the stand-in PaySdk hands back with the pay result.
 */
package com.sjwyx.app.paysdk.domain;

import android.os.Bundle;

public class OrderInfo {
	public final Bundle data = new Bundle();

	public void setCpId(long cpId) {
		data.putLong("cpId", cpId);
	}

	public void setCpSecretKey(String cpSecretKey) {
		data.putString("cpSecretKey", cpSecretKey);
	}

	public void setServerId(String serverId) {
		data.putString("serverId", serverId);
	}

	public void setRoleId(String roleId) {
		data.putString("roleId", roleId);
	}

	public void setNotifyUrl(String notifyUrl) {
		data.putString("notifyUrl", notifyUrl);
	}

	public void setCpExtInfo(String cpExtInfo) {
		data.putString("cpExtInfo", cpExtInfo);
	}

	public void setGameId(long gameId) {
		data.putLong("gameId", gameId);
	}

	public void setChannelId(int channelId) {
		data.putInt("channelId", channelId);
	}

	public void setGameEdition(String gameEdition) {
		data.putString("gameEdition", gameEdition);
	}

	public void setQuota(boolean quota) {
		data.putBoolean("quota", quota);
	}

	public void setTopupMoney(int topupMoney) {
		data.putInt("topupMoney", topupMoney);
	}
}
