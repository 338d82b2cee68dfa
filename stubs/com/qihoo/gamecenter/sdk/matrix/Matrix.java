/*
 * Plain stand-in for the 360 game SDK's dispatcher (com.qihoo.gamecenter.sdk.matrix.Matrix); not the vendor's code.
 * It answers each intent by its function_code: login and switch (257, 258) answer for the account a test or the
 * example sets with an access token for it (none: errno 1); pay (1025) needs that token and answers unpaid
 * unless a test sets paid; the exit screen (2050) asks the user in a dialog.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	public static String account;
	public static boolean paid;
	private static String token;

	public static void init(Activity activity) {
	}

	public static void destroy(Activity activity) {
		token = null;
	}

	public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
		invokeActivity(activity, intent, callback);
	}

	public static void invokeActivity(Activity activity, Intent intent, final IDispatcherCallback callback) {
		switch (intent.getIntExtra("function_code", 0)) {
		case 257:
		case 258:
			if (TextUtils.isEmpty(account)) {
				callback.onFinished("{\"errno\":1,\"errmsg\":\"登录失败\"}");
			} else {
				token = "360." + account;
				callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\"}}");
			}
			break;
		case 1025:
			int code = token == null || !token.equals(intent.getStringExtra("access_token")) ? -1 : paid ? 0 : 1;
			callback.onFinished("{\"error_code\":" + code + ",\"error_msg\":\"" + intent.getStringExtra("app_order_id") + "\"}");
			break;
		case 2050:
			new AlertDialog.Builder(activity).setMessage("确定退出游戏吗?")
					.setPositiveButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.onFinished("{\"which\":2}");
						}
					}).setNegativeButton("继续游戏", null).show();
			break;
		default:
			callback.onFinished("{\"errno\":0}");
		}
	}
}
