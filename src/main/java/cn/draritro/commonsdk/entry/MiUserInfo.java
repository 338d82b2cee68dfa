package cn.draritro.commonsdk.entry;

/**
 * The Xiaomi account a login answered with.
 */
public class MiUserInfo {
	/**
	 * 0 until setUid is called.
	 */
	private long uid;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
