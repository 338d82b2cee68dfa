/*
 * Holds the parameters of one payment request through plain getters and setters, and computes its
 * signature on demand. getSin does not return the stored sin field. It hashes the current field
 * values on each call, so every signed field must be set before it is called.
 */
package cn.draritro.sdk.entry;

import cn.draritro.sdk.util.Md5Util;

public class KkkPayInfo {
	private String producId;
	private int amount;
	private String serverId;
	private String serverName;

	private String roleId;

	/**
	 * Starts as "" unlike the other strings, so getUserName returns "" until it is set.
	 */
	private String userName = "";

	private String roleName;
	private String uid;
	private String sin;
	private String callbackInfo;

	private String timesTamp;
	private String clientSecret;
	private Boolean isOnlyPay;
	private String callbackURL;

	private int rate;

	/**
	 * Concatenates uid, serverId, serverName, roleId, callbackInfo, callbackURL, timesTamp and
	 * clientSecret in that order, with no separators, and hashes the result through Md5Util.
	 * amount, producId, rate, roleName, userName and isOnlyPay are not signed. A null field
	 * contributes the text "null", so uid "7" with serverId unset begins "7null".
	 */
	private String getRealSign() {
		return Md5Util.md5(uid + serverId + serverName + roleId
				+ callbackInfo + callbackURL + timesTamp
				+ clientSecret);
	}

	public int getAmount() {
		return amount;
	}

	public String getCallbackInfo() {
		return callbackInfo;
	}

	public String getCallbackURL() {
		return callbackURL;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public Boolean getIsOnlyPay() {
		return isOnlyPay;
	}

	public String getProducId() {
		return producId;
	}

	public int getRate() {
		return rate;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getSin() {
		return getRealSign();
	}

	public String getTimesTamp() {
		return timesTamp;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCallbackInfo(String callbackInfo) {
		this.callbackInfo = callbackInfo;
	}

	public void setCallbackURL(String callbackURL) {
		this.callbackURL = callbackURL;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public void setIsOnlyPay(Boolean isOnlyPay) {
		this.isOnlyPay = isOnlyPay;
	}

	public void setProducId(String producId) {
		this.producId = producId;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setTimesTamp(String timesTamp) {
		this.timesTamp = timesTamp;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
