/*
 * Role data that the game sends; SdkManager.submitExtendData maps it to form fields.
 */
package cn.draritro.commonsdk.entry;

public class CommonSdkExtendData {
	/**
	 * Sent as "role_id".
	 */
	private String roleId;
	private String roleName;
	private String roleLevel;
	/**
	 * Sent as "server_id".
	 */
	private String servceId;
	/**
	 * Sent as "server_name".
	 */
	private String servceName;
	/**
	 * Sent as "user_money", as text.
	 */
	private String userMoney;
	/**
	 * Sent as "vip_level".
	 */
	private String vipLevel;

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

	public String getServceId() {
		return servceId;
	}

	public void setServceId(String servceId) {
		this.servceId = servceId;
	}

	public String getServceName() {
		return servceName;
	}

	public void setServceName(String servceName) {
		this.servceName = servceName;
	}

	public String getUserMoney() {
		return userMoney;
	}

	public void setUserMoney(String userMoney) {
		this.userMoney = userMoney;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
}
