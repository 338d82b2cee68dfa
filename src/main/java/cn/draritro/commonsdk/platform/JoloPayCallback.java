/*
 * Maps the Jolo payment result to the common callback: code 0 only when the result is RESULT_OK,
 * the intent is present and it carries a non-empty pay_resp_order; every other case reports -2.
 * pay_resp_sign is logged but takes no part in the decision.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.jolo.jolopay.JoloPay;

class JoloPayCallback implements JoloPay.onPayResult {
    final JoloSdkAdapter adapter;

    JoloPayCallback(JoloSdkAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
	public void onPay(int retCode, Intent data) {
    	if(retCode == Activity.RESULT_OK && data != null){
    		//支付成功
    		String resultOrder = data.getStringExtra("pay_resp_order");
    		String resultSign = data.getStringExtra("pay_resp_sign");

    		Logger.log("test", "resultOrder = " + resultOrder);
    		Logger.log("test", "resultSign = " + resultSign);
    		if (!TextUtils.isEmpty(resultOrder)) {
    			CallbackDispatcher.notifyPayResult(adapter.callBack, 0);
			}else {
				CallbackDispatcher.notifyPayResult(adapter.callBack, -2);
			}
    	}else{
    		//如果调用失败处理，则会走此方法
    		CallbackDispatcher.notifyPayResult(adapter.callBack, -2);
    	}
	}

}
