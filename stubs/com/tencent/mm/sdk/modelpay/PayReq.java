/*
 * Plain stand-in for the old WeChat SDK's pay request, not the vendor's code.
 */
package com.tencent.mm.sdk.modelpay;

import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String sign;
	public String nonceStr;
	public String timeStamp;

	public boolean checkArgs() {
		String[] args = { appId, partnerId, prepayId, packageValue, sign, nonceStr, timeStamp };
		for (int i = 0; i < args.length; i++) {
			if (TextUtils.isEmpty(args[i])) {
				return false;
			}
		}
		return true;
	}
}
