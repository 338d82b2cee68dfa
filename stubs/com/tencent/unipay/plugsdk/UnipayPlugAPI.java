/*
 * Plain stand-in for Tencent Unipay, written from this project's calls; not the vendor's code. It answers unpaid
 * (resultCode 2) unless a test sets `paid`; with no login token it asks for a login.
 */
package com.tencent.unipay.plugsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.unipay.request.UnipayGameRequest;

public class UnipayPlugAPI {
	public static boolean paid;
	String offerId;
	String env;

	public UnipayPlugAPI(Activity activity) {
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setLogEnable(boolean enable) {
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public void LaunchPay(UnipayGameRequest request, IUnipayServiceCallBackPro.Stub callBack) {
		if (TextUtils.isEmpty(request.openId) || TextUtils.isEmpty(request.openKey)) {
			callBack.UnipayNeedLogin();
			return;
		}
		UnipayResponse response = new UnipayResponse();
		response.resultCode = paid ? 0 : 2;
		response.payState = paid ? 0 : 2;
		response.realSaveNum = paid ? Integer.parseInt(request.saveValue) : 0;
		response.resultMsg = paid ? "paid" : "not paid";
		response.extendInfo = env;
		callBack.UnipayCallBack(response);
	}
}
