/*
 * Implements the user plugin by delegating to KKKWanWrapper and CommonSdkManger. Construction
 * starts SDK init on the main thread behind a network check, whose dialog lets the user retry or
 * quit. Channel ID getters read from the wrapper once init has finished, and from the manifest
 * before that. login() picks re-login or a fresh login from a wrapper flag. setGameUserInfo maps a
 * role event type to one of three report calls, and logout reacts after a 500 ms timer.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class UserKKKWan implements InterfaceUser {
	private static final String TAG = UserKKKWan.class.getSimpleName();
	private Context mContext;
	
	/**
	 * 调试模式
	 */
	public static boolean mDebug = false;
	
	/**
	 * The context is cast to Activity for initSDK and the role reports, so it must be an Activity.
	 */
	public UserKKKWan(Context context) {
		this.mContext = context;
		configDeveloperInfo(Wrapper.getDeveloperInfo());
	}
	
	//	用户初始化
	private void configDeveloperInfo(final Hashtable<String, String> cpInfo)
	{		
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() 
			{
				// When offline, a non-cancelable dialog offers two buttons. 退出 ends the process
				// with System.exit(0). 重试 reruns this method with a freshly read table, repeating
				// until the network is reachable or the user quits.
				if(!KKKWanWrapper.networkReachable(mContext))
				{
					Log.e(TAG, "init fail Network not connent");
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);  
		            builder.setTitle("提示");  
		            builder.setMessage("网络异常");  
		            builder.setCancelable(false);
		            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {				
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							System.exit(0);
						}
					});
		            builder.setNegativeButton("重试", new DialogInterface.OnClickListener() {		
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							configDeveloperInfo(Wrapper.getDeveloperInfo());
						}
					});
		            builder.show();
		            return;
				}

				// Success and failure both forward the SDK's code and info unchanged to
				// UserWrapper.
				KKKWanWrapper.initSDK((Activity) mContext, cpInfo, new ILoginCallback() {
					
					@Override
					public void onSuccessed(int code, String info) 
					{
						UserWrapper.onActionResult(UserKKKWan.this, 
								code, info); 
					}
					
					@Override
					public void onFailed(int code, String info)
					{      
						UserWrapper.onActionResult(UserKKKWan.this, 
								code, info);
					}
				});
			
			}			
		});
	}
	
	/* Begin 渠道相关数据 */
	
	public String getPlatformCustomChannelId() {
				Log.d(TAG,"PlatformCustomChannelId_start");
				String PlatformCustomChannelId;
				// Before init completes, the ID is read from the manifest through the wrapper;
				// afterwards it comes from the initialized wrapper.
				if(KKKWanWrapper.isIsInited()){	
					Log.d(TAG,"PlatformCustomChannelId_1");
					PlatformCustomChannelId=KKKWanWrapper.getPlatformCustomChannelId();
				}
				else{
					Log.d(TAG,"PlatformCustomChannelId_2");
					PlatformCustomChannelId=KKKWanWrapper.getPlatformCustomChannelIdFromManifest(mContext);
				}			
			
			
			Log.e(TAG,"getPlatformCustomChannelId----->"+PlatformCustomChannelId);
			return PlatformCustomChannelId;
	}

	public String getPlatformChannelId() {
		// Same init-dependent choice as above: wrapper value after init, manifest value before.
		if(KKKWanWrapper.isIsInited()){
			
			return KKKWanWrapper.getPlatformChannelId();
		}
		else{				
			
			return KKKWanWrapper.getPlatformChannelIdFromManifest(mContext);
		}

	}
	public String getChannelId() {
		if(KKKWanWrapper.isIsInited()){
			return KKKWanWrapper.getChanleId();
		}
		else{
			return KKKWanWrapper.getChanleIdFfomManifest(mContext);
		}
		
	}
	@Override
	public void login() {
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() 
			{						
				// 避免登录前未初始化完毕
				if(!KKKWanWrapper.isIsInited()) {
					UserWrapper.onActionResult(UserKKKWan.this,
							1, "inited fail!");
					return;
				}

				// The wrapper's re-login flag chooses between reLogin and a fresh userLogin with
				// this context.
				if (KKKWanWrapper.getIsReLogin()) {
					Log.d(TAG, "isReLogin");
					KKKWanWrapper.reLogin(); // 重新登录
				} else {
					Log.d(TAG, "isLogin");
					KKKWanWrapper.userLogin(mContext); // 登录
				}
			}
		});
	}

	@Override
	public boolean isLogined() {
		return KKKWanWrapper.isIsLogined();
	}

	@Override
	public String getUserID() 
	{
		return KKKWanWrapper.getUserID();
	}
	
	@Override
	public String getUserIDWithPrefix() {
		return KKKWanWrapper.getUserIDWithPrefix();
	}
	
	@Override
	public String getUserIDPrefix() {
		return KKKWanWrapper.getUserIDPrefix();
	}
	
	@Override
	public String getLoginUserType(){
		return KKKWanWrapper.getLoginUserType();
	}
	
	@Override
	public boolean isSupportFunction(String funcName) {
		// exit and sinaExit count as supported only when the SDK has its own exit view. Other
		// names match any public method name here, inherited ones included, and a null name throws
		// NullPointerException.
		if(funcName.equals("exit"))
			return CommonSdkManger.getInstance().hasExitView(mContext);
		else if (funcName.equals("sinaExit")) {
			return CommonSdkManger.getInstance().hasExitView(mContext);
		}
		
		Method[] method = UserKKKWan.class.getMethods();
		for (Method mtd : method) {
			String name = mtd.getName();
			if (funcName.equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getPluginId() {
		return KKKWanWrapper.getPluginId();
	}


	@Override
	public void setDebugMode(boolean debugMode) {
		mDebug = debugMode;	
	}

	@Override
	public String getSDKVersion() {
		return KKKWanWrapper.getSDKVersion();
	}

	@Override
	public String getPluginVersion() {
		return KKKWanWrapper.getPluginVersion();
	}
	/* End 渠道相关数据 */

	/* Begin 特定渠道方法 */
	
	@Override
	public void setGameUserInfo(GameUserInfo gameUserInfo) {
		
		Log.d(TAG,"setGameUserInfo_start");
		Log.d(TAG,"setGameUserInfo----->logType----->"+gameUserInfo.logType);
		// A null logType throws NullPointerException at the comparisons below. Money and VIP level
		// are always sent as "none".
		String logType = gameUserInfo.logType;
		CommonSdkExtendData commonSdkExtendData = new CommonSdkExtendData();
		commonSdkExtendData.setRoleId(gameUserInfo.gameUserID);
		commonSdkExtendData.setRoleName(gameUserInfo.gameUserName);
		commonSdkExtendData.setRoleLevel(gameUserInfo.level);
		commonSdkExtendData.setServceId(gameUserInfo.zoneID);
		commonSdkExtendData.setServceName(gameUserInfo.zoneName);
		commonSdkExtendData.setUserMoney("none");
		commonSdkExtendData.setVipLevel("none");
		// "1" reports role creation, "2" a level-up, "0" login or account switch; any other value
		// builds the data but sends nothing.
		if(logType.equals("1")){           // 游戏状态为1： 创建角色          
			Log.d(TAG,"setGameUserInfo----->state_1_创建角色_start");
			CommonSdkManger.getInstance().sendExtendDataRoleCreate(
					(Activity) mContext, commonSdkExtendData);	
			Log.d(TAG,"setGameUserInfo----->state_1_创建角色_end");
		}else if(logType.equals("2")){     // 游戏状态为2： 角色升级
			Log.d(TAG,"setGameUserInfo----->state_2_角色升级_start");
			CommonSdkManger.getInstance().sendExtendDataRoleLevelUpdate(
					(Activity) mContext, commonSdkExtendData);
			Log.d(TAG,"setGameUserInfo----->state_2_角色升级_end");
		}else if(logType.equals("0")){    // 游戏状态为0  角色登录到游戏入口（或切换账号后在此调用）
			Log.d(TAG,"setGameUserInfo----->state_0_角色登录或切换_start");
			CommonSdkManger.getInstance().sendExtendData(
					(Activity) mContext, commonSdkExtendData); 
			Log.d(TAG,"setGameUserInfo----->state_0_角色登录或切换_end");
		}

		Log.d(TAG,"setGameUserInfo_end");
	}

	public void logout() {
		// 延迟500毫秒后：已登录则重新登录，否则回调注销结果
		final Timer timer = new Timer();
		// Fires once after 500 ms on the Timer's own background thread, not the main thread.
		// cancel() then ends that thread. If logged in it re-logs in; otherwise it reports code 16
		// with a null message.
		timer.schedule(new TimerTask(){
			@Override
			public void run() {
				timer.cancel();
				if (KKKWanWrapper.isIsLogined()) {
					KKKWanWrapper.reLogin();
				} else {
					UserWrapper.onActionResult(UserKKKWan.this, 16, null);
				}
			}
		}, 500);
		
	}

	public void accountSwitch() {
		// Takes exactly the logout path, delayed re-login included.
		logout();

	}
	
	public void exit() {
		// 退出
		Log.d(TAG,"normal exit");
		// Before init, the SDK exit flow is skipped and the process ends immediately.
		if(KKKWanWrapper.isIsInited()){
			KKKWanWrapper.exit();
		}	
		else{
			System.exit(0);
		}		
	}
	
	public void sinaExit() {
		// 退出
		Log.d(TAG,"sina exit");
		if(KKKWanWrapper.isIsInited()){
			KKKWanWrapper.sinaExit();
		}	
		else{
			System.exit(0);
		}			
	}

	public void destroy() 
	{
		// 界面销毁时调用
		Log.d(TAG,"Destroy_start");
		// Called whether or not init finished.
		KKKWanWrapper.destroy();
		Log.d(TAG,"Destroy_end");
	}
	
	public void showToolBar(int iPlace) {
		Log.d(TAG,"showToolBar_start");
		KKKWanWrapper.showToolBar(iPlace);
		Log.d(TAG,"showToolBar_end");
	}

	public void hideToolBar() {
		Log.d(TAG,"hideToolBar_start");
		KKKWanWrapper.hideToolBar();
		Log.d(TAG,"hideToolBar_end");
		
	}

	static class LogUtils {
		
		/**
		 * Copies mDebug once, when LogUtils is first loaded, so setDebugMode affects these helpers
		 * only if it runs before that.
		 */
		private static boolean flag = UserKKKWan.mDebug;
		
		public static void d(String tag, String msg) {
			if (flag) {
				Log.d(tag, msg);
			}
		}
		
		public static void e(String tag, String msg) {
			if (flag) {
				Log.e(tag, msg);
			}
		}
	}

}
