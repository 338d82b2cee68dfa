/*
 * Plain stand-in for Tencent Unipay's pay request, written from this project's calls; not the vendor's code.
 */
package com.tencent.unipay.request;

public class UnipayGameRequest {
	public String offerId;
	public String openId;
	public String openKey;
	public String sessionId;
	public String sessionType;
	public String zoneId;
	public String pf;
	public String pfKey;
	public String acctType;
	public String saveValue;
	public boolean isCanChange;
	public byte[] resData;
	public int resId;
}
