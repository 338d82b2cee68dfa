/*
 * Receives Zhiyou init and account-switch events for ZhiyouSdkAdapter.init. Code 1 reports success
 * (0) and code 3 failure (-1); any other code sends nothing. An account switch is reported through
 * ReloginOnFinish with code 0.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.zhiyou.common.OmnInitListener;

class ZhiyouInitCallback implements OmnInitListener{  
	final ZhiyouSdkAdapter adapter;
	final CommonSdkCallBack callBack;
    ZhiyouInitCallback(ZhiyouSdkAdapter adapter,CommonSdkCallBack callBack) {
        super();
        this.adapter  = adapter;
        this.callBack = callBack;
    }

	@Override
	public void onFinished(int resultCode) {
		if(resultCode == 1){
			//sdk初始化成功
			callBack.initOnFinish("\u521d\u59cb\u5316\u6210\u529f", 0);
		} else if(resultCode == 3){
			//sdk初始化失败
			callBack.initOnFinish("\u521d\u59cb\u5316\u5931\u8d25", -1);
		}
	}

	@Override
	public void onSwitchAccount() {
		//切换帐户成功
		callBack.ReloginOnFinish("\u5207\u6362\u8d26\u53f7\u6210\u529f", 0);
	}
	
}
