/*
 * Runs one vivo payment when started with requestId 2 and the charge in extra "info", then passes
 * the result to the static callback and closes.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.bbk.payment.Payment;

/**
 * vivo支付: requestId 2 为支付, info 为充值信息; 结果经 callBack 回调给游戏.
 */
public class VivoActivty extends Activity {
	/**
	 * Must be set before this activity starts; it is read only when the payment answers.
	 */
	public static CommonSdkCallBack callBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any other requestId, or none (default 0), starts no payment.
		if (getIntent().getIntExtra("requestId", 0) == 2) {
			CommonSdkChargeInfo info = (CommonSdkChargeInfo) getIntent().getSerializableExtra("info");
			Payment.pay(this, info.getOrderId(), info.getVivoSign(), info.getAmount(), info.getProductName(), new Payment.Listener() {
				@Override
				public void onPayResult(boolean success, String transNo, String message) {
					// Success maps to 0 and failure to -2; the activity finishes after either.
					CallbackDispatcher.notifyPayResult(callBack, success ? 0 : -2);
					finish();
				}
			});
		}
	}
}
