/*
 * Turns the results that the common SDK reports back into codes on the login and pay callbacks
 * that KKKWanWrapper holds, and updates that class's static state along the way. A successful
 * login, or an init that finds an existing session, builds sUid and then hands off to
 * KKKWanWrapper.getAccessToken, which performs the server login. An account switch first reports
 * code 15 on the main thread and fetches the token two seconds later. Every handler uses
 * KKKWanWrapper.mILoginCallback, so initSDK must have stored it before the SDK calls back.
 */
package com.peltetra.framework;

import android.util.Log;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KKKWanCommonCallback implements CommonSdkCallBack {

	/**
	 * state 0 is success, 2 is a user cancel (reported as code 6), and any other value is a login
	 * error (code 5).
	 */
	@Override
	public void loginOnFinish(String json, int state) {
		Log.d(KKKWanWrapper.TAG, "loginOnFinish----->json----->" + json);
		if(state == 0){			
			JSONObject obj;
			try {
				obj = new JSONObject(json);
			          
				KKKWanWrapper.sUid= obj.getString("userId");
				String channelId = obj.getString("platformChanleId");
				
				// The stored uid is the SDK user id with the platform channel id appended, so
				// userId "123" and platformChanleId "7" give sUid "1237".
				KKKWanWrapper.sUid = KKKWanWrapper.sUid + channelId;
				Log.d(KKKWanWrapper.TAG, "Uid----->" + KKKWanWrapper.sUid);
				
				// 切换账号
				boolean isChangeUser=obj.getBoolean("isChangeUser");
				// On an account switch the game first gets code 15 on the main thread, and only
				// then is the new session's token fetched.
				if (isChangeUser) {
					PluginWrapper.runOnMainThread(new Runnable() {
						
						@Override
						public void run() {
							Log.d(KKKWanWrapper.TAG, "loginOnFinish----->切换账号");
							KKKWanWrapper.mILoginCallback.onSuccessed(15, "");
						}
					});

					// 2秒后获取access token
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							// Cancelling inside the task stops the Timer's thread after its one
							// run, and getAccessToken then runs on that timer thread, not the main
							// thread.
							timer.cancel();
							KKKWanWrapper.getAccessToken(KKKWanWrapper.mContext, KKKWanWrapper.mILoginCallback);
						}
					};
					timer.schedule(task, 2000);
				} else {
					// 非切换账号
					KKKWanWrapper.getAccessToken(KKKWanWrapper.mContext, KKKWanWrapper.mILoginCallback);
				}

			} catch (JSONException e) {
				// A malformed or incomplete JSON reply is a login error (code 5).
				e.printStackTrace();
				KKKWanWrapper.mILoginCallback.onFailed(5, "login error");
			}
		} else if(state == 2){
			KKKWanWrapper.mILoginCallback.onFailed(6, "login cancel");
		} else {
			KKKWanWrapper.mILoginCallback.onFailed(5, "login error");
		}
	}
	
	/**
	 * state 0 means a fresh init (code 0), 1 means the SDK was already initialised and still holds
	 * a user, so the uid is rebuilt and the token fetched without a login view, and any other
	 * state is an init failure (code 1).
	 */
	@Override
	public void initOnFinish(String json, int state) {
		if(state == 0){
			// 初始化成功
			KKKWanWrapper.sIsInited = true;
			KKKWanWrapper.mILoginCallback.onSuccessed(0, "init succeed");
			Log.d(KKKWanWrapper.TAG, "init succeed");
		} else if(state == 1){
			// 已经初始化
			KKKWanWrapper.sIsInited = true;
			JSONObject obj;
	        try {
	            obj = new JSONObject(json);
	            KKKWanWrapper.sUid= obj.getString("userId");
	            String channelId = obj.getString("platformChanleId");
	                               
	            KKKWanWrapper.sUid = KKKWanWrapper.sUid + channelId;
	            Log.d(KKKWanWrapper.TAG, "userId------>" + KKKWanWrapper.sUid);
			} catch (JSONException e) {
				// On a parse error sUid keeps its earlier value, or only the userId if
				// platformChanleId was missing, and the token request below still runs.
				e.printStackTrace();
			}
			KKKWanWrapper.getAccessToken(KKKWanWrapper.mContext, KKKWanWrapper.mILoginCallback);
		} else {
			// 初始化失败
			Log.d(KKKWanWrapper.TAG, "init fail");
			KKKWanWrapper.sIsInited = false;
			KKKWanWrapper.mILoginCallback.onFailed(1, "init fail");
		}
	}

	/**
	 * Only state 0 is handled: the session flag is cleared and code 15 is sent, and other states
	 * are ignored.
	 */
	@Override
	public void logoutOnFinish(String json, int state) {
		if(state == 0){
            KKKWanWrapper.sIsLogined = false;
			KKKWanWrapper.mILoginCallback.onSuccessed(15, "");
		}
		
	}

	/**
	 * Only state 0 with error_code 0 reaches the game as code 13, and only the first entry of
	 * content.ret is read. A status outside 0 to 2 sends an empty message.
	 */
	@Override
	public void getAdultOnFinish(String json, int state) {
		try {
			if (state == 0) {
				JSONObject returnObject = new JSONObject(json);
				int error_code = returnObject.getInt("error_code");
				if (error_code == 0) {
					JSONObject content = returnObject.getJSONObject("content");
					JSONArray ret = content.getJSONArray("ret");
					JSONObject recordAt = ret.getJSONObject(0);
					int status = recordAt.getInt("status");
					String msg = "";
					if (status == 0) {
						msg = "暂无此用户信息";
					} else if (status == 1) {
						msg = "您也许可以采取防沉迷策略";
					} else if (status == 2) {
						msg = "您也许可以适当提醒用户";
					}
					KKKWanWrapper.mILoginCallback.onSuccessed(13, msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void exitViewOnFinish(String json, int state) {
		if (state == 0) {
			Log.d(KKKWanWrapper.TAG, "exitViewOnFinish----->0----->" + json);
			KKKWanWrapper.destroy();
		}

	}

	/**
	 * Pay results are dropped unless setIPayCallback registered a callback, and the SDK's raw json
	 * goes through unchanged as the message.
	 */
	@Override
	public void chargeOnFinish(String json, int state) {
		if (KKKWanWrapper.mIPayCallback != null) {
			if (state == 0) {
				Log.d(KKKWanWrapper.TAG, "pay success");
				KKKWanWrapper.mIPayCallback.onSuccessed(0, json);

			} else {
				Log.d(KKKWanWrapper.TAG, "pay fail");
				KKKWanWrapper.mIPayCallback.onFailed(1, json);

			}
		}
	}

	@Override
	public void ReloginOnFinish(final String json, int state) {
		Log.d(KKKWanWrapper.TAG, "ReloginOnFinish----->state----->" + state);
		// States 0, 1, 3 and 4 all lead, one second later on a timer thread, to the login flag
		// being cleared and code 15 being sent with the raw json. Other states do nothing.
		switch (state) {
		case 0:
		case 1:
		case 3:
		case 4:
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
                    KKKWanWrapper.sIsLogined = false;
					KKKWanWrapper.mILoginCallback.onSuccessed(15, json);
				}
			};
			// 1秒后执行
			timer.schedule(task, 1000);
			break;

		default:
			break;
		}

	}

}
