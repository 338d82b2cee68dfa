/*
 * Implements a debug user plugin: most actions only show a dialog named after the action, while
 * login asks for a username and password and requests an access token through UserWrapper. All
 * state is static, so every instance shares the context, the login flag and the user id, and the
 * most recently constructed instance is the source of all reported results. The constructor must
 * run first, because it sets the context and posts the one-time init to the main thread. Outcomes
 * are reported as numeric codes to UserWrapper.onActionResult, either directly or through
 * userResult.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.peltetra.Util.SdkHttpListener;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDebug implements InterfaceUser {
	private static final String SDK_SERVER_NAME = "rsdkdebug";
	private static Activity mActivity = null;
	/**
	 * Package-private so ShowDialogRunnable can build dialogs with it; it stays null until the
	 * constructor runs.
	 */
	static Context mContext = null;
	protected static String TAG = "DebugMode";

	/**
	 * Last constructed instance; it is passed as the source of every result, so the newest
	 * instance receives every result.
	 */
	private static UserDebug mAdapter = null;

	/**
	 * Set only once, by the first init runnable; login reports code 5 until then.
	 */
	private static boolean isInited = false;
	private static boolean mLogined = false;
	/**
	 * mUserId and mSessionId are set by userLogin or setSimUserInfo.
	 */
	private static String mUserId = "";
	private static String mSessionId = "";
	private static String mUApiKey = "";
	private static String mUApiSecret = "";
	private static String mServerUrl = "";
	private static String mOrderId = "";
	private static Hashtable mGoodsInfo = null;
	private static boolean isDebug = true;
	private static String userIDPrefix = "";
	private static String userType = "";

	/**
	 * These r_ fields are serialized into rsdk_param on each token request; in this file only
	 * r_pid and r_token are ever reassigned, both in userLogin.
	 */
	private static String r_sdkserver_name = SDK_SERVER_NAME;
	private static String r_token = "";
	private static String r_refresh_token = "";
	private static String r_pid = "";
	private static String r_nickname = "";
	private static String r_userType = "1";
	private static String r_customData = "";
	private static String r_login_time = "";
	private static String r_sign = "";
	private static String r_platform_sdk_data = "";
	private static String r_ext1 = "";
	private static String r_ext2 = "";
	private static String r_ext3 = "";
	
	public final int PluginType = 7;
	/**
	 * The context must be an Activity, or the cast throws ClassCastException.
	 */
	public UserDebug(Context context) {
		mActivity = (Activity) context;
		mContext = context;
		mAdapter = this;
			
		configDeveloperInfo(Wrapper.getDeveloperInfo());
	}

	protected static void LogD(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * The cpInfo argument is not read; the runnable fetches the developer info again on the main
	 * thread.
	 */
	private void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// A second instance's init returns here without reporting any result.
				if (isInited) {
					return;
				} 
				isInited = true;
				mServerUrl = Wrapper.getDeveloperInfo().get("oauthLoginServer");
				// Init fails (code 1) only when both oauthLoginServer and private_key are missing;
				// either one present gives code 0 with a null message.
				if ((mServerUrl == null) && (Wrapper.getDeveloperInfo().get("private_key") == null)) {
					UserDebug.userResult(1, "fail to  call init of AgentManager");
				} else {
					UserDebug.userResult(0, null);
				}
			}
		});
	}

	/**
	 * The HTTP response must be JSON with a status field. Only "ok" counts as success, and it
	 * reports code 2 with the ext value. A transport error, any other status or unparsable JSON
	 * each report code 5.
	 */
	private static void getAccessToken(Context context,
			Hashtable<String, String> cpInfo, final ILoginCallback callback) {
		cpInfo.put("rsdk_param", UserWrapper.formatLoginRequestData(r_sdkserver_name,
				r_token, r_refresh_token,r_pid,r_nickname,r_userType,
				r_customData,r_login_time,r_sign,r_platform_sdk_data,
				r_ext1,r_ext2,r_ext3).toString());
		
		UserWrapper.getAccessToken(context, cpInfo, new SdkHttpListener() {
			@Override
			public void onError() {
				callback.onFailed(5,
						"getAccessToken onError");
			}

			@Override
			public void onResponse(String response) {
				JSONObject json = null;
				try {
					json = new JSONObject(response);
					final String status = json.getString("status");
					if (status.equals("ok")) {
						String tempToken=json.optString("ext");
						if (tempToken==null) {
							tempToken="";
						}
						mLogined=true;					
						// This overwrites any prefix from setUserIDPrefix on every successful
						// login; for example, user "alice" then yields "DEBUG_alice" from
						// getUserIDWithPrefix.
						userIDPrefix = "DEBUG_";
						callback.onSuccessed(2, tempToken);
					} else {
						mLogined=false;
						callback.onFailed(5, "status fail " + status);
					}
				} catch (JSONException e) {
					mLogined=false;
					callback.onFailed(5, "response error " + e.toString());
				}
			}
		});
	}
	
	public static boolean getLoginState() {
		return mLogined;
	}

	/**
	 * Android's getIdentifier returns 0 when no resource of that name and type exists.
	 */
	public static int getResourceId(String name, String type) {
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	public static String getSDKServerName() {
		return SDK_SERVER_NAME;
	}
	public static String getSimSessionId() {
		return mSessionId;
	}

	public static String getSimUserId() {
		return mUserId;
	}

	/**
	 * Returns false when there is no active network, or when any exception is thrown while
	 * checking.
	 */
	private boolean networkReachable() {
		boolean bIsReachable = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo != null) {
				bIsReachable = networkInfo.isAvailable();
			}
		} catch (Exception e) {
			Log.e("Fail to check network status", e.toString());
		}
		Log.v("check network", "NetWork reachable : " + bIsReachable);
		return bIsReachable;
	}

	public static void setLoginState(boolean loginState) {
		mLogined = loginState;
	}

	public static void setSimUserInfo(String userId, String sessionId) {
		mUserId = userId;
		mSessionId = sessionId;
	}

	public static void showDialog(String curTitle, String curMsg) {
		PluginWrapper.runOnMainThread(new ShowDialogRunnable(curTitle, curMsg));
	}

	/**
	 * The codes used in this file are 0 init ok, 1 init failed, 2 login ok, 3 no network, 5
	 * failure, 6 canceled, 7 logout and 12 exit.
	 */
	public static void userResult(int code, String msg) {
		Log.v("UserDebug", "UserResult: " + code + " msg : " + msg);
		UserWrapper.onActionResult(mAdapter, code, msg);
	}

	public void accountSwitch() {
		showDialog("plugin_accountSwitch", "plugin_accountSwitch");
	}
  
	public void antiAddictionQuery() {
		showDialog("plugin_antiAddictionQuery", "plugin_antiAddictionQuery");
	}

	public void destroy() {
		showDialog("plugin_destroy", "plugin_destroy");
	}

	public void enterPlatform() {
		showDialog("plugin_center", "plugin_center");
	}

	public void exit() {
		PluginWrapper.runOnMainThread(new ExitRunnable());
	}

	@Override
	public String getPluginId() {
		return "debug";
	}

	@Override
	public String getPluginVersion() {
		return "debug_plugin_v1";
	}

	@Override
	public String getSDKVersion() {
		return "debug_sdk_v1";
	}

	@Override
	public String getUserID() {
		return mUserId;
	}

	@Override
	public String getUserIDWithPrefix() {
		// Before any successful login the prefix is "", so this returns just the user id.
		return getUserIDPrefix() + getUserID();
	}
	
	@Override
	public String getUserIDPrefix() {
		return userIDPrefix;
	}

	@Override
	public String getLoginUserType() {
		return userType;
	}

	public void hideToolBar() {
		showDialog("plugin_hideTool", "plugin_hideTool");
	}

	@Override
	public boolean isLogined() {
		return mLogined;
	}

	@Override
	public boolean isSupportFunction(String functionName) {
		// getMethods lists public methods, including those inherited from Object, so a name such
		// as "toString" is also reported as supported.
		Method[] methods = UserDebug.class.getMethods();
		boolean supported = false;
		int count = methods.length;
		// The loop returns at the first matching name, or returns false once j reaches count; with
		// an empty array it returns false straight away.
		for (int j = 0;; j++) {
			if (j < count) {
				if (!methods[j].getName().equals(functionName))
					continue;
				supported = true;
			}
			return supported;
		}
	}

	@Override
	public void login() {
		PluginWrapper.runOnMainThread(new Runnable() {
			  @Override
			  public void run() {
			    // The checks run in order (init, then network, then the dialog), and each failure
			    // reports once and stops.
			    if (!UserDebug.isInited) {
			    	UserDebug.userResult(5, "not init");
			    	return;
			    }
			    if (!networkReachable()) {
			    	UserDebug.userResult(3, "network is unreachable");
			    	return;
			    }
			    showLoginDialog();
			 }
			});
	}

	public void logout() {
		userResult(7, "log out");
	}

	public void pause() {
		showDialog("plugin_pause", "plugin_pause");
	}
	public void realNameRegister() {
		showDialog("plugin_realNameRegister", "plugin_realNameRegister");
	}

	@Override
	public void setDebugMode(boolean debug) {
		isDebug = debug;
		LogD("setdebug:" + debug);
	}

	@Override
	public void setGameUserInfo(GameUserInfo user) {
		showDialog("plugin_setGameUserInfo", "plugin_setGameUserInfo");
	}

	public void setUserIDPrefix(String prefix) {
		UserDebug.userIDPrefix = prefix;
	}

	/**
	 * This must run on the main thread; login calls it from its main-thread runnable.
	 */
	public void showLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(getResourceId("plugin_login_title", "string"));
		final View view = LayoutInflater.from(mContext).inflate(getResourceId("plugin_login", "layout"), null);
		builder.setView(view);

		// Reports straight to UserWrapper.onActionResult, so, unlike userResult, these results are
		// not logged.
		class LoginCallback implements ILoginCallback {
			@Override
			public void onFailed(int status, String result) {
				mLogined = false;
				UserWrapper.onActionResult(mAdapter,
						5, result);
			}

			@Override
			public void onSuccessed(int status, String result) {
				mLogined = true;
				UserWrapper.onActionResult(mAdapter,
						2, result);
			}
		}

		class LoginClickListener implements
				DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Any value other than the positive and negative buttons is ignored.
				switch (which) {
				default:
					return;
				case DialogInterface.BUTTON_POSITIVE:
					EditText accountEdit = (EditText) view.findViewById(UserDebug.getResourceId("rsdk_txt_username", "id"));
					EditText pswdEdit = (EditText) view.findViewById(UserDebug.getResourceId("rsdk_txt_password", "id"));
					// Both fields must be non-empty; whitespace alone counts as filled.
					if (!(accountEdit.getText().toString().isEmpty())&& 
							!(pswdEdit.getText().toString().isEmpty())) {
						userLogin(accountEdit.getText().toString(),
								pswdEdit.getText().toString(),
								new LoginCallback());
						return;
					}
					UserDebug.userResult(5, "username or password is empty");
					return;
				// Cancel clears the login flag even if an earlier login had succeeded.
				case DialogInterface.BUTTON_NEGATIVE:
					mLogined = false;
					UserDebug.userResult(6,
							"the login has been canceled");
				}
			}
		}

		LoginClickListener loginClickListener = new LoginClickListener();
		builder.setPositiveButton(UserDebug.getResourceId("plugin_login", "string"), loginClickListener);
		builder.setNegativeButton(UserDebug.getResourceId("plugin_cancel", "string"), loginClickListener).create();
		// With cancelable set to false, Back and outside taps cannot dismiss the dialog, so it
		// closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.show();
	}

	public void showToolBar(int place) {
		showDialog("plugin_showTool", "plugin_showTool");
	}

	public void submitLoginGameRole(JSONObject roleInfo) {
		showDialog("plugin_submitLoginGameRole", "plugin_submitLoginGameRole");
	}
	
	/**
	 * The username becomes both r_pid and the user id, and the token and session id are the fixed
	 * string "12345678" for every user; the password is not placed into cpInfo.
	 */
	void userLogin(String username, String password, ILoginCallback callback) {
		r_pid = username;
		mUserId = username;
		r_token = "12345678";
		mSessionId = "12345678"; 
		Hashtable<String, String> cpInfo = new Hashtable<>();
		
		// A missing "oauthLoginServer" entry is left out (Hashtable takes no null); the request then
		// goes to login_server_ip, or fails through onError.
		String server_url = Wrapper.getDeveloperInfo().get("oauthLoginServer");
		if (server_url != null)
			cpInfo.put("server_url", server_url);
		getAccessToken(mContext, cpInfo, callback);
	}

	/**
	 * Only the positive button reports a result (code 12, "exit"); the negative button just closes
	 * the dialog.
	 */
	private class ExitRunnable implements Runnable {
		private ExitRunnable() {
		}

		@Override
		public void run() {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getResources().getIdentifier("plugin_exit",
					"string", mContext.getPackageName()));
			builder.setMessage(mContext.getResources().getIdentifier("plugin_exit",
					"string", mContext.getPackageName()));
			class ExitClickListener implements
					DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					default:
						return;
					case DialogInterface.BUTTON_POSITIVE:
						UserWrapper.onActionResult(mAdapter,
								12, "exit");
						return;
					}
				}
			}

			ExitClickListener exitClickListener = new ExitClickListener();
			builder.setPositiveButton(mContext.getResources().getIdentifier("plugin_sure", "string", mContext.getPackageName()),
					exitClickListener);
			builder.setNegativeButton(
					mContext.getResources().getIdentifier("plugin_cancel", "string", mContext.getPackageName()),
					exitClickListener).create();
			builder.show();
		}
	}

	public String getPlatformCustomChannelId() {
		return "custome_test_channelid";
	}
}
