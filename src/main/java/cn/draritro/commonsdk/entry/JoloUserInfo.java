/*
 * Holds the fields of one Jolo login answer. Only session and userId can be read back; the other
 * fields are only set.
 */
package cn.draritro.commonsdk.entry;

/**
 * The Jolo account a login answered with.
 */
public class JoloUserInfo {
	private String userName;
	private String session;
	private String userId;
	private String accountSign;
	private String account;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAccountSign(String accountSign) {
		this.accountSign = accountSign;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
