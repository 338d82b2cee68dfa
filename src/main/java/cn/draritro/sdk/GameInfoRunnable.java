/*
 * Fetches the detail of the activity's current game off the UI thread and posts the parsed
 * GameDetail to the activity's handler. The message's what is the request type given at
 * construction.
 */
package cn.draritro.sdk;

import android.os.Message;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.GameDetail;
import cn.draritro.sdk.util.LogUtil;

class GameInfoRunnable implements Runnable {
	final AccountActivity activity;
	final int requestType;

	GameInfoRunnable(AccountActivity accountactivity, int i) {
		activity = accountactivity;
		requestType = i;
	}
	
	@Override
	public void run() {
		LogUtil.log("请求单个游戏 -> " + activity.game.id);
		String jsonString = ApiClient.getInstance(activity).getDetailGame(activity.game.id);
		GameDetail gameDetail = GameDetail.parseGameDetail(jsonString);
		Message msg = new Message();
		msg.what = requestType;
		msg.obj = gameDetail;
		activity.handler.sendMessage(msg);
	}
}
