/*
 * Maps the Zhiyou payment result to the common callback: code 1 reports 0, every other code
 * reports -2.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.zhiyou.common.OmnPayListener;

class ZhiyouPayCallback implements OmnPayListener {
	final ZhiyouSdkAdapter adapter;

    ZhiyouPayCallback(ZhiyouSdkAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onFinished(int resultCode,String state) {
		// 支付结果回调
		if(resultCode == 1){
			// 支付成功
			CallbackDispatcher.notifyPayResult(adapter.callBack, 0);
		}else {
			// 支付失败
			CallbackDispatcher.notifyPayResult(adapter.callBack, -2);
		}
	}
	
}
