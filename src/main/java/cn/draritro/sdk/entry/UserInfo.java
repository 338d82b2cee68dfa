/*
 * Public fields for the current user, including phone and bound account.
 */
package cn.draritro.sdk.entry;

/**
 * 当前用户
 */
public class UserInfo {
	public String uid;
	public String userName;
	public String password;
	public String accountId;
	public String extra;
	public String phone;
	public String boundAccount;
}
