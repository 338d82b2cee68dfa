/*
 * Plain stand-in for Tenpay's service helper, not the vendor's code. The service counts as installed; pay answers
 * the handler with URL-encoded JSON {statusCode, info, result}, unpaid unless a test sets paid.
 */
package com.tenpay.android.service;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class TenpayServiceHelper {
	public static boolean paid = false;

	public TenpayServiceHelper(Activity activity) {
	}

	public void setLogEnabled(boolean enabled) {
	}

	public boolean isTenpayServiceInstalled(int version) {
		return true;
	}

	public void installTenpayService(DialogInterface.OnCancelListener listener, String path) {
	}

	public boolean pay(Map params, Handler handler, int what) {
		if (params.get("token_id") == null || params.get("bargainor_id") == null) {
			return false;
		}
		try {
			JSONObject result = new JSONObject().put("statusCode", paid ? "0" : "66200003").put("info", paid ? "支付成功" : "未支付")
					.put("result", params.get("token_id"));
			handler.obtainMessage(what, URLEncoder.encode(result.toString(), "UTF-8")).sendToTarget();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
