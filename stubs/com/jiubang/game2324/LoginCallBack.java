/*
 * Plain stand-in for the 3g (com.jiubang.game2324) SDK's login callback; not the vendor's code.
 */
package com.jiubang.game2324;

public abstract class LoginCallBack {
	public abstract void callback(int result, String uid, String msg);
}
