/*
 * Plain stand-in for the 3g (com.jiubang.game2324) SDK's recharge callback; not the vendor's code.
 */
package com.jiubang.game2324;

public interface RechargeCallBack {
	void callback(String result);
}
