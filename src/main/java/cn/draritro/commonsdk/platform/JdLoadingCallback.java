/*
 * Handed to JDGame.loadGame by JdGameSdkAdapter.init; when loading finishes it reports
 * initialization success with code 0 through the adapter's callback.
 */
package cn.draritro.commonsdk.platform;

import com.jdkj.jdsdk.LoadingListener;

class JdLoadingCallback implements LoadingListener {
	final JdGameSdkAdapter adapter;

    JdLoadingCallback(JdGameSdkAdapter adapter) {
    	super();
        this.adapter = adapter;
    }

    @Override
	public void loadingFinsh() {
    	adapter.callBack.initOnFinish("\u521d\u59cb\u5316\u6210\u529f", 0);
	}

}
