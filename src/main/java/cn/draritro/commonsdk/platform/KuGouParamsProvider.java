/*
 * Hands charge parameters to the KuGou platform on request. KuGouAdapter.pay stores them with
 * setParams just before opening the recharge center, and the platform reads them back through the
 * getters.
 */
package cn.draritro.commonsdk.platform;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;

class KuGouParamsProvider implements DynamicParamsProvider {
	private int serverId;
	private String roleName;
	private String orderId;
	private String extension1;
	final KuGouAdapter owner;

	KuGouParamsProvider(final KuGouAdapter owner) {
		this.owner = owner;
		// Server 1 is returned until the first setParams call.
		serverId = 1;
	}

	public void setParams(String serverId, String roleName, String orderId, String extension1) {
		// The server id must be numeric. Otherwise NumberFormatException is thrown, and the old
		// values are all kept.
		this.serverId = Integer.parseInt(serverId);
		this.roleName = roleName;
		this.orderId = orderId;
		this.extension1 = extension1;
	}

	@Override
	public String createNewOrderId() {
		return this.orderId;
	}

	@Override
	public String getExtension1() {
		return extension1;
	}

	@Override
	public String getExtension2() {
		// A fixed literal, never changed by setParams.
		return "extension2";
	}

	@Override
	public String getRoleName() {
		return this.roleName;
	}

	@Override
	public int getServerId() {
		return this.serverId;
	}
}
