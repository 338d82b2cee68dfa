/*
 * Handed to SdkProxy.onResume by ZhiyouSdkAdapter.setFloatVisible; its completion event is
 * ignored, so nothing is reported.
 */
package cn.draritro.commonsdk.platform;

import com.zhiyou.common.OmnResumeListener;

class ZhiyouResumeCallback implements OmnResumeListener{
	final ZhiyouSdkAdapter adapter;

    ZhiyouResumeCallback(ZhiyouSdkAdapter adapter) {
        this.adapter = adapter;
    }
    
	@Override
	public void onFinished() {
		// 当Activity调用OnResume方法时调用的方法,无需处理
	}
}
