/*
 * Static front end for the 3Kwan common SDK. initSDK reads the developer settings into static
 * fields, starts the SDK with a KKKWanCommonCallback and forwards the activity lifecycle to it.
 * userLogin and reLogin open SDK views whose results come back through that callback. The callback
 * then calls getAccessToken, which exchanges sUid for a server login and sets sIsLogined, the user
 * id prefix and the user type. The state is shared through package-private statics: mContext,
 * mILoginCallback, mIPayCallback, sUid, sIsInited and sIsLogined. initSDK must run first, because
 * most methods cast mContext to Activity, and the UI calls are posted to the main thread through
 * PluginWrapper.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import com.peltetra.Util.SdkHttpListener;

import java.util.Hashtable;

public class KKKWanWrapper
{
	/**
	 * Holds the activity given to initSDK; the SDK views, release and finish calls cast it back to
	 * Activity.
	 */
	static Context                  mContext        = null;
	static ILoginCallback           mILoginCallback = null;
	static IPayCallback				mIPayCallback	= null;
	private static final String     SDK_SERVER_NAME = "kkkwan";
	private static final String		PLUGIN_VERSION	= "2.1.2_3.2";
	private static final String     SDK_VERSION = "3.2";
	private static final String     PLUGIN_ID = "100103";
	private static final String     channel = "3Kwan";
	private static String			mProductName;
	private static String			mAllowPayDes;
	private static boolean			mAllowPay;
	private static int         		mRate;
	private static boolean			mDebug;
	private static String   userIDPrefix = "";
	private static String   userType = "";

	public static String getSDKServerName()
	{
		return SDK_SERVER_NAME;
	}

	/**
	 * Set by KKKWanCommonCallback to userId plus platform channel id; it stays null until a login
	 * or a restored init supplies it.
	 */
	static String sUid = null;
	static final String TAG = KKKWanWrapper.class.getSimpleName();

	/**
	 * Before a login the prefix is "" and sUid is null, and StringBuilder turns that into the text
	 * "null".
	 */
	public static String getUserIDWithPrefix(){
		StringBuilder sb = new StringBuilder();
		sb.append(getUserIDPrefix()).append(sUid);
		return sb.toString();
	}

	public static String getUserIDPrefix(){
		return userIDPrefix;
	}
	
	public static void setUserIDPrefix(String theUserIDPrefix){
		userIDPrefix = theUserIDPrefix;
	}

	public static String getLoginUserType(){
		return userType;
	}
	
	/**
	 * Login request fields; only r_pid changes, being copied from sUid in getAccessToken, while
	 * the others go out with these fixed values.
	 */
	private static String r_sdkserver_name = SDK_SERVER_NAME, r_token = "", r_refresh_token = "", r_pid = "", r_nickname = "",
			r_userType = "1", r_customData = "", r_login_time = "", r_sign = "", r_platform_sdk_data = "",
			r_ext1 = "", r_ext2 = "", r_ext3 = "";

	static boolean sIsInited = false;
	private static boolean sIsReLogin = false;
	static boolean sIsLogined = false;
	
	/**
	 * A second call returns true at once without changing anything. developerInfo must supply a
	 * numeric Rate, or parseInt throws, and a Location value, because switchLocation calls equals
	 * on it.
	 */
	public static boolean initSDK( final Activity activity, Hashtable<String, String> developerInfo, ILoginCallback loginCallback )
	{
		if(sIsInited)
			return true;
		
		mContext = activity;
		mILoginCallback = loginCallback;

		// Boolean.valueOf returns false for a missing or non-"true" value, so AllowPay,
		// Orientation and Debug default to false.
		mAllowPay = Boolean.valueOf(developerInfo.get("AllowPay"));
		mAllowPayDes = developerInfo.get("AllowPayDes");
		boolean landScape = Boolean.valueOf(developerInfo.get("Orientation"));
		mRate = Integer.parseInt(developerInfo.get("Rate"));
		mProductName = developerInfo.get("ProductName");
		if(null == mProductName){
			mProductName = "钻石";
		}
		// An unrecognised name maps to -1 and falls back to 1, the left-centre position.
		int location = switchLocation(developerInfo.get("Location"));
		if(-1 == location){
			location = 1;	// 默认居左
		}
		boolean debug = mDebug = Boolean.valueOf(developerInfo.get("Debug"));
		
		CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
		initInfo.setLocation(location);
		initInfo.setLandScape(landScape);
		initInfo.setRate(mRate);
		initInfo.setProductName(mProductName);
		initInfo.setDebug(debug);
		// The callback object passed here receives every later SDK result. Init completes
		// asynchronously, so sIsInited is set true below right away, and initOnFinish may reset it
		// to false on failure.
		CommonSdkManger.getInstance().initCommonSdk(activity, initInfo, new KKKWanCommonCallback());

		// 注册生命周期
		PluginWrapper.setActivityCallback(new IActivityCallback() {
			@Override
			public void onStop() {
				Log.d(TAG, "onStop");
				CommonSdkManger.getInstance().onStop(activity);
			}

			@Override
			public void onResume() {
				Log.d(TAG, "onResume");
				CommonSdkManger.getInstance().controlFlowView(activity, true);
			}

			@Override
			public void onRestart() {
			}

			@Override
			public void onPause() {
				Log.d(TAG, "onPause");
				CommonSdkManger.getInstance().controlFlowView(activity, false);
			}

			@Override
			public void onNewIntent(Intent intent) {
				Log.d(TAG, "onNewIntent");
				CommonSdkManger.getInstance().onNewIntent(intent);
			}

			@Override
			public void onDestroy() {
				Log.d(TAG, "onDestroy");
				CommonSdkManger.getInstance().DoRelease((Activity) mContext);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				Log.d(TAG, "onActivityResult");
				CommonSdkManger.getInstance().onActivityResult(requestCode, resultCode, data);
			}

			@Override
			public void onWindowFocusChanged(boolean hasFocus) {
				Log.d(TAG, "onWindowFocusChanged");
				CommonSdkManger.getInstance().onWindowFocusChange();
			}
		});

		sIsInited = true;
		return sIsInited;
	}

	/**
	 * The context must be an Activity, and the outcome arrives later in loginOnFinish.
	 */
	public static void userLogin(Context context) {
		UserKKKWan.LogUtils.e(TAG, "callUserLogin");
		CommonSdkManger.getInstance().showLoginView((Activity)context, null);
	}


	/**
	 * server_url is sent only when oauthLoginServer is configured. UserWrapper parses the response
	 * into a LoginCallbackDataInfo: a non-null result gives code 2 with the info text, and a null
	 * result or a network error gives code 5. The request uses mContext rather than the context
	 * argument.
	 */
	static void getAccessToken(final Context context, final ILoginCallback callback) {
		Hashtable<String, String> requestInfo = new Hashtable<String, String>();
		String server_url = Wrapper.getDeveloperInfo().get("oauthLoginServer");
		if (server_url != null)
			requestInfo.put("server_url", server_url);
		r_pid = sUid;
		requestInfo.put("rsdk_param", UserWrapper.formatLoginRequestData(r_sdkserver_name, r_token, r_refresh_token, r_pid, r_nickname, r_userType, r_customData, r_login_time, r_sign, r_platform_sdk_data, r_ext1, r_ext2, r_ext3).toString());
		UserWrapper.getAccessToken(mContext, requestInfo, new SdkHttpListener(){
			@Override
			public void onResponse(String response) {
				Log.d(TAG, "getAccessToken----->onResponse----->start");
				LoginCallbackDataInfo info = UserWrapper.handlerLoginDataFromServer(response, callback);
				if(callback != null){
					if(info != null){
						sIsLogined = true;
						// Stays true after the first successful token exchange, and getIsReLogin
						// reports it.
						sIsReLogin = true;
						setUserIDPrefix(info.pid_prefix);
						userType = info.user_type;
						callback.onSuccessed(2, info.toString());
						Log.d(TAG, "getAccessToken----->onResponse----->ok");
					} else {
						sIsLogined = false;
						callback.onFailed(5, "status fail");
						Log.d(TAG, "getAccessToken----->onResponse----->fail");
					}
				}
			}

			@Override
			public void onError() {
				sIsLogined = false;
				callback.onFailed(5, "getAccessToken onError");
				Log.d(TAG, "getAccessToken----->onError");
			}
		});

	}

	/**
	 * Maps the position names to the SDK's indices: LEFT_TOP, LEFT_CENTER_VERTICAL and LEFT_BOTTOM
	 * are 0 to 2, the RIGHT_ forms are 3 to 5, and any other name is -1.
	 */
	private static int switchLocation(String location) {
		if (location.equals("LEFT_TOP")) {
			return 0;
		} else if (location.equals("LEFT_CENTER_VERTICAL")) {
			return 1;
		} else if (location.equals("LEFT_BOTTOM")) {
			return 2;
		} else if (location.equals("RIGHT_TOP")) {
			return 3;
		} else if (location.equals("RIGHT_CENTER_VERTICAL")) {
			return 4;
		} else if (location.equals("RIGHT_BOTTOM")) {
			return 5;
		} else {
			return -1;
		}
	}

	/**
	 * Clears the login flag before opening the SDK relogin view, whose result arrives in
	 * ReloginOnFinish.
	 */
	public static void reLogin() {
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {	
				sIsLogined = false;
				CommonSdkManger.getInstance().showReLogionView((Activity)mContext, null);
			}
		});
	}

	private static void accountSwitch4399()
	{
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				Instrumentation instrumentation = new Instrumentation();
                instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
			}
		}).start();
	}

	/**
	 * exit and sinaExit divide the cases by platform channel: this one shows the exit view for
	 * every channel except SINA, and sinaExit only for SINA. If the player confirms,
	 * exitViewOnFinish calls destroy.
	 */
	public static void exit() {
		PluginWrapper.runOnMainThread(new Runnable() {	
			@Override
			public void run() {
				// 新浪
				if (!getPlatformChannelId().equals(String.valueOf(CommonSdkChanleId.SINA))) {
					CommonSdkManger.getInstance().ShowExitView((Activity) mContext);
				}
			}
		});
	}

	public static void sinaExit() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// 新浪
				if (getPlatformChannelId().equals(String.valueOf(CommonSdkChanleId.SINA))) {
					CommonSdkManger.getInstance().ShowExitView((Activity) mContext);
				}
			}
		});
	}

	/**
	 * Resets both flags, releases the SDK, finishes the activity and ends the process with
	 * System.exit(0), so nothing after that call runs.
	 */
	public static void destroy() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "Destroy_start");
				sIsInited = false;
				sIsLogined = false;
				CommonSdkManger.getInstance().DoRelease((Activity) mContext);
				((Activity) mContext).finish();
				System.exit(0);
				Log.e(TAG, "Destroy_end");
			}
		});
	}

	/**
	 * place is ignored; this always shows the floating view.
	 */
	public static void showToolBar(final int place) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				CommonSdkManger.getInstance().controlFlowView((Activity) mContext, true);
			}

		});

	}

	/**
	 * Hides the SDK floating view; showToolBar is its counterpart.
	 */
	public static void hideToolBar() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				CommonSdkManger.getInstance().controlFlowView((Activity) mContext, false);
			}

		});

	}

	public static String getChanleId() {
		return CommonSdkManger.getInstance().getKKKChanleId(mContext);
	}

	public static String getPlatformChannelId() {
		return String.valueOf(CommonSdkManger.getInstance().getPlatformChanleId(mContext));
	}
	
	/**
	 * Joins the platform and channel ids with an underscore, so platform 7 and channel 1001 give
	 * "7_1001"; the FromManifest variant builds the same form from meta-data.
	 */
	public static String getPlatformCustomChannelId(){
		String pId = getPlatformChannelId();
		String cId = CommonSdkManger.getInstance().getKKKChanleId(mContext);
		return pId + "_" + cId;
	}
	
	public static String getPlatformCustomChannelIdFromManifest(final Context context){
		String pId = getPlatformChannelIdFromManifest(context);
		String cId = getChanleIdFfomManifest(context);
		return pId + "_" + cId;
	}

	
	/**
	 * Bundle.getInt returns 0 for a missing key, which gives "0". A package lookup failure leaves
	 * the result "".
	 */
	public static String getChanleIdFfomManifest(final Context context){
		String cId = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			cId = String.valueOf(bundle.getInt("3KWAN_ChanleId"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return cId;
	}
	
	public static String getPlatformChannelIdFromManifest(final Context context){
		String pId = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			pId = String.valueOf(bundle.getInt("3KWAN_Platform_ChanleId"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pId;
	}


	/**
	 * Returns false when there is no active network or when any exception occurs while querying
	 * it.
	 */
	public static boolean networkReachable(Context context) {
		boolean bisConnFlag = false;
		try {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				bisConnFlag = networkInfo.isAvailable();
			}
		} catch (Exception e) {
			Log.e("getActiveNetworkInfo", e.getMessage());
			e.printStackTrace();
		}
		return bisConnFlag;
	}
	
	public static boolean isIsInited(){
		return sIsInited;
	}

	public static boolean isIsLogined() {
		return sIsLogined;
	}

	public static String getUserID(){
		return sUid;
	}
	
	public static String getPluginId(){
		return PLUGIN_ID;
	}
	
	public static String getSDKVersion(){
		return SDK_VERSION;
	}
	
	public static String getPluginVersion(){
		return PLUGIN_VERSION;
	}
	
	public static boolean getDebug() {
		return mDebug;
	}
	public static int getRate() {
		return mRate;
	}
	public static boolean getAllowPay() {
		return mAllowPay;
	}
	public static String getAllowPayDes() {
		return mAllowPayDes;
	}
	public static String getProductName() {
		return mProductName;
	}
	public static boolean getIsReLogin() {
		return sIsReLogin;
	}
	
	/**
	 * Must be called before a charge completes, since chargeOnFinish ignores results while this is
	 * null.
	 */
	public static void setIPayCallback( IPayCallback payCallback )
	{
		mIPayCallback = payCallback;
	}
	
}
