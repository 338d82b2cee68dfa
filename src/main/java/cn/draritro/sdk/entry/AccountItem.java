/*
 * A saved account's name and password, fixed at construction, plus an extra string that can be set
 * later.
 */
package cn.draritro.sdk.entry;

/**
 * 保存过的账号
 */
public class AccountItem {
	private String account;
	private String password;
	private String extra;

	public AccountItem(String account, String password) {
		this.account = account;
		this.password = password;
	}

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The display title is the account name itself.
	 */
	public String getTitle() {
		return account;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
