/*
 * Plain stand-in for the old WeChat SDK's API factory, not the vendor's code. The WeChat app counts as installed;
 * a pay request reaches it only for the registered app id and only when a test sets paid (unpaid otherwise).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static boolean paid = false;

	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			private String registered = appId;

			public void registerApp(String id) {
				registered = id;
			}

			// Always true in this stub, unlike the real SDK, which reports whether WeChat is
			// installed.
			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean isWXAppSupportAPI() {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				return paid && req.checkArgs() && ((PayReq) req).appId.equals(registered);
			}
		};
	}
}
