/*
 * Plain stand-in for Tencent Unipay's result callback, written from this project's calls; not the vendor's code.
 */
package com.tencent.unipay.plugsdk;

public interface IUnipayServiceCallBackPro {
	void UnipayCallBack(UnipayResponse response);

	void UnipayNeedLogin();

	public abstract static class Stub implements IUnipayServiceCallBackPro {
	}
}
