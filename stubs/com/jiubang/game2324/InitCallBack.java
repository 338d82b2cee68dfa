/*
 * Plain stand-in for the 3g (com.jiubang.game2324) SDK's init callback; not the vendor's code.
 */
package com.jiubang.game2324;

public interface InitCallBack {
	void callback(int result);
}
