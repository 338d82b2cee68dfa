/*
 * Plain stand-in for the 4399 operate SDK's user (cn.m4399.operate.User); not the vendor's code.
 */
package cn.m4399.operate;

public class User {
	private final String name;

	User(String name) {
		this.name = name;
	}

	public String getUid() {
		return name;
	}

	public String getName() {
		return name;
	}

	public String getNick() {
		return name;
	}

	@Override
	public String toString() {
		return "User[" + name + "]";
	}
}
