/*
 * Plain stand-in for Tencent Unipay's pay result, written from this project's calls; not the vendor's code.
 */
package com.tencent.unipay.plugsdk;

public class UnipayResponse {
	public int resultCode;
	public int payChannel;
	public int payState;
	public int provideState;
	public int realSaveNum;
	public String resultMsg;
	public String extendInfo;
}
