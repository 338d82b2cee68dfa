/*
 * Plain stand-in for AnFeng's SDK (com.anfeng.pay), written from the project's calls; not the vendor's code.
 * Login asks for an account in a dialog and answers for it (取消 cancels); pay answers unpaid (cancel)
 * unless a test sets paid.
 */
package com.anfeng.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.anfeng.pay.entity.CPInfo;
import com.anfeng.pay.entity.OrderInfo;

public class AnFengPaySDK {
	/** Only a test sets this. */
	public static boolean paid = false;
	private static AnFengPaySDK instance;
	private CPInfo cpInfo;
	private AnFengCallback callback;
	private String uid;

	public static synchronized AnFengPaySDK getInstance() {
		if (instance == null) {
			instance = new AnFengPaySDK();
		}
		return instance;
	}

	public void setCPInfo(CPInfo info) {
		cpInfo = info;
	}

	public void setCallback(AnFengCallback cb) {
		callback = cb;
	}

	public void anfanLogin(Activity activity) {
		final EditText account = new EditText(activity);
		account.setHint("账号");
		new AlertDialog.Builder(activity).setTitle(cpInfo.gameName + " 安锋登录").setView(account)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						uid = account.getText().toString();
						callback.onLoginSuccessCallback(uid, uid, uid + "_" + System.currentTimeMillis());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onLoginCancelCallback();
					}
				}).show();
	}

	public void changeUser(Activity activity) {
		anfanLogin(activity);
	}

	public void anfanLogout(Activity activity) {
		if (uid != null) {
			uid = null;
			callback.onLogoutCallback();
		}
	}

	public void addFloatBall(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		if (content.findViewWithTag("anfeng_float") == null) {
			TextView ball = new TextView(activity);
			ball.setTag("anfeng_float");
			ball.setText("安锋");
			content.addView(ball, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	public void anFanPay(Activity activity, final OrderInfo order, String notifyUrl) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid && uid != null) {
					callback.onPaySuccessCallback("{\"order_id\":\"" + order.orderId + "\",\"price\":\"" + order.price + "\"}");
				} else {
					callback.onPayCancelCallback();
				}
			}
		});
	}
}
