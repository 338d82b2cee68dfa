/*
 * Maps the JD payment result to the common callback: success reports 0 and failure reports -2, the
 * same codes the other payment callbacks here use.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.jdkj.jdsdk.PayResultListener;

class JdPayCallback implements PayResultListener {  
	final JdGameSdkAdapter adapter;

    JdPayCallback(JdGameSdkAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void paySuccess() {
		// 支付成功
		CallbackDispatcher.notifyPayResult(adapter.callBack, 0);
	}

	@Override
	public void payFail() {
		// 支付失败
		CallbackDispatcher.notifyPayResult(adapter.callBack, -2);
	}
	
}
