/*
 * Reports a Huawei game box account switch to the game. Only the changeUserLogin action whose
 * extra bundle holds the value 1 triggers the owner's ReloginOnFinish callback with code 0. Any
 * other action or value is only logged.
 */
package cn.draritro.commonsdk.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.util.Logger;

import com.huawei.gamebox.buoy.sdk.util.DebugConfig;

class ChangeLoginReceiver extends BroadcastReceiver {
	/**
	 * The adapter whose callBack receives the relogin result. It is read on each broadcast, so
	 * that adapter must already hold a callback.
	 */
	final HuaweiAdapter owner;

	ChangeLoginReceiver(HuaweiAdapter owner) {
		this.owner = owner;
	}

	/**
	 * ChangeLoginReceiver处理完切换账号的广播接收事件并回调给游戏方。
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.log(HuaweiAdapter.TAG, "onReceive action=" + action);

		if ("com.huawei.gamebox.changeUserLogin"
				.equals(action)) {
			Bundle bundle = intent.getBundleExtra("gamebox_extra_data");
			int value = bundle.getInt("gamebox_changeUserLogin");
			DebugConfig.d(HuaweiAdapter.TAG, "onReceive value=" + value);
			// Only 1 counts as a completed switch. Other values were logged on the line above and
			// are otherwise ignored.
			if (1 == value) {
				owner.callBack.ReloginOnFinish("切换成功", 0);
			}
		}
	}
}
