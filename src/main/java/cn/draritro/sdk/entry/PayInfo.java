/*
 * Mutable field bag for one top-up request: game, server, role, product, amounts, and card number,
 * password, type and amount.
 */
package cn.draritro.sdk.entry;

/**
 * 充值请求
 */
public class PayInfo {
	public String fromId;
	public String gameId;
	public String account;
	public String serverId;
	public String roleId;
	public String roleName;
	public String productName;
	public String cardNo;
	public String cardPassword;
	public String cardType;
	public String extInfo;
	public String channel;
	public String deviceId;
	public int amount;
	public int cardAmount;
	public boolean useYeepay;
}
