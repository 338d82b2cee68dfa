/*
 * Carries one charge from the game through the adapter's createOrder to its pay. The manager sets
 * orderId after the server answers. platformOrder sets uid. Most fields are sent to the server as
 * form fields of the same meaning.
 */
package cn.draritro.commonsdk.entry;

import java.io.Serializable;

/**
 * One charge; amount is in fen. Serializable because VivoSdk passes it in an Intent.
 */
public class CommonSdkChargeInfo implements Serializable {
	/**
	 * Fixed, so the form passed in an Intent stays readable between builds.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * In fen; for example, 600 is six yuan. It is sent as "amount".
	 */
	private int amount;
	/**
	 * Sent as "rate".
	 */
	private int rate;
	private int chargeMount;
	/**
	 * Empty until showChargeView stores the server's order_id; pay then reads it.
	 */
	private String orderId;
	private String productId;
	private String productName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverId;
	private String serverName;
	/**
	 * Sent as "callback_info".
	 */
	private String callBackInfo;
	/**
	 * Set by platformOrder from the logged-in uid just before the order is sent.
	 */
	private String uid;
	/**
	 * Read by VivoActivty as the sign for the vivo payment.
	 */
	private String vivoSign;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getChargeMount() {
		return chargeMount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getVivoSign() {
		return vivoSign;
	}

	public void setVivoSign(String vivoSign) {
		this.vivoSign = vivoSign;
	}
}
