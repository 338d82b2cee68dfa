/*
 * Implements the user plugin with a local test login. Construction runs a one-time init check on
 * the main thread, and login() shows a username/password dialog. The username and a constant token
 * are packed into a login request sent through UserWrapper.getAccessToken. All state lives in
 * static fields, so every instance shares the login flag, user ID, session and the r_ request
 * fields. Results go to UserWrapper.onActionResult against the most recently constructed instance.
 * Most platform calls, such as pause, destroy or enterPlatform, only show an informational dialog
 * built from string resources.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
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

public class UserDebug2 implements InterfaceUser
{		

	public final int PluginType = 7;
	private static final String SDK_SERVER_NAME = "rsdkdebug2";
    /**
     * Static, so a later constructor call replaces the Activity and Context used by every dialog
     * and resource lookup in this class.
     */
    private static Activity mActivity = null;	
	static Context mContext = null;
			
	protected static String TAG = "DebugMode";
	/**
	 * Set by the constructor; userResult and the login callbacks report against this instance.
	 */
	private static UserDebug2 mAdapter = null;

	/**
	 * Guards configDeveloperInfo, so the init check and its result report happen only once,
	 * however many instances are built.
	 */
	private static boolean isInited = false; 
	
	private static boolean mLogined = false;	
	
	private static String mUserId = "";      // 用户Id
	private static String mSessionId = "";	 // 用户凭证；
	private static String mUApiKey = "";     // 应用授权接口调用
	private static String mUApiSecret = "";  // 应用授权接口调用
	private static String mServerUrl = "";   // 应用服务地址
	private static String mOrderId = "";     // 订单号

	private static Hashtable mGoodsInfo = null; 	//订单信息

	/**
	 * Initialized true and never assigned in this class, so LogD always writes its message.
	 */
	private static boolean isDebug = true;	//是否打印debug日志
	
	private static String userIDPrefix = "";
	
	private static String userType = "";
	
	/**
	 * The r_ fields are passed in this order to UserWrapper.formatLoginRequestData. userLogin
	 * overwrites r_pid and r_token before each request, and the rest keep these initial values.
	 */
	private static String r_sdkserver_name = 	"rsdkdebug2";
	private static String r_token = 			"";
	private static String r_refresh_token = 	"";
	private static String r_pid = 				"";
	private static String r_nickname = 			"";
	private static String r_userType = 			"1";
	private static String r_customData = 		"";
	private static String r_login_time = 		"";
	private static String r_sign = 				"";
	private static String r_platform_sdk_data = "";
	private static String r_ext1 = 				"";
	private static String r_ext2 = 				"";
	private static String r_ext3 = 				"";
	
	public UserDebug2(Context context)
	{			
	    // The cast requires an Activity; any other Context throws ClassCastException here.
	    mActivity = (Activity)context;
		mContext = context;
		mAdapter = this;
		configDeveloperInfo(Wrapper.getDeveloperInfo());
	}
	
	protected static void LogD(String msg){
		if(isDebug)
			Log.d(TAG, msg);		
	}
	
	
	/*Begin 渠道相关数据*/
	
	public static String getSDKServerName()
	{
		return SDK_SERVER_NAME; 
	}

	public static String getSimSessionId()
	{
		return mSessionId; 
	}
	
	public static String getSimUserId()
	{
		return mUserId; 
	}

	public static void setLoginState(boolean isLogined) 	// 设置登录状态； 
	{
		mLogined = isLogined; 
	}
	
	public static boolean getLoginState() 					// 获取登录状态；
	{
		return mLogined; 
	}
	
	public static void setSimUserInfo(String uId, String sId)
	{
		mUserId = uId;
		mSessionId = sId;
	}
	
	public static int getResourceId(String strName, String strType)   //  通过字符串名称 提取资源； 
	{
		// Resolves a name such as plugin_exit, with type string, layout or id, to its ID in the
		// app's own package. Resources.getIdentifier returns 0 when no such resource exists.
		return mContext.getResources().getIdentifier(strName, strType, mContext.getPackageName());
	}
	
	public static void showDialog(final String title, final String msg)
	{		
		// Both arguments are resource names, not display text. The dialog is built on the main
		// thread, and its Ok button only closes it.
		PluginWrapper.runOnMainThread(new Runnable() {			
			@Override
			public final void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				
				builder.setTitle(getResourceId(title, "string")).setMessage(getResourceId(msg, "string")).setPositiveButton
				("Ok", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
					}																		   
				}).create().show();
			}
		});	    	
    }
	
	//	回调操作结果；
	public static void userResult(int code, String msg) 
	{
		Log.v("UserDebug", "UserResult: " + code + " msg : "+ msg);
		// Runs on the caller's thread: logout calls it directly, while init and login call it from
		// main-thread runnables.
		UserWrapper.onActionResult(mAdapter, code, msg);		
	}
	
	/*End 渠道相关数据*/
	
	private class ExitRunnable implements Runnable{
		@Override
		public void run() {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			// Title and message both use the plugin_exit string resource.
			builder.setTitle(mContext.getResources().getIdentifier("plugin_exit", "string", mContext.getPackageName()));
			builder.setMessage(mContext.getResources().getIdentifier("plugin_exit", "string", mContext.getPackageName()));
			OnClickListener listener = new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Only the positive button reports a result, code 12 with "exit"; the
						// negative button closes the dialog silently.
						UserWrapper.onActionResult(mAdapter, 12, "exit");
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						break;
		            }
				}
			};
			builder.setPositiveButton(mContext.getResources().getIdentifier("plugin_sure", "string", mContext.getPackageName()), listener);
			builder.setNegativeButton(mContext.getResources().getIdentifier("plugin_cancel", "string", mContext.getPackageName()), listener).create();

			builder.show();
		}
	}

	@Override
	public void setDebugMode(boolean debugMode) 
	{	
		LogD("setdebug:"+debugMode);
	}
	
	
	//  渠道初始化； 
	private void configDeveloperInfo(Hashtable<String, String> cpInfo) 
	{
	        PluginWrapper.runOnMainThread(new Runnable() 
	        {
	            @Override
	            public void run() 
	            {
	            	// Example: the first instance reports 0 or 1 here; a second instance skips the
	            	// block and reports nothing.
	            	if(!isInited)
	            	{
	            		isInited = true;
	            		mServerUrl = Wrapper.getDeveloperInfo().get("oauthLoginServer");
	            		// Fails with code 1 only when both oauthLoginServer and private_key are
	            		// absent. For example, no server but a private_key still gives code 0.
	            		if(mServerUrl == null && Wrapper.getDeveloperInfo().get("private_key") == null) 
	            		{
	            			userResult(1, "fail to  call init of AgentManager");
	            		}
	            		else
	            		{	          	            			
		            		userResult(0, null);
	            		}
	            	}	            
	            }
	        });
	}
	
	@Override
	public void login() 
	{
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() 
			{
				// Checks run in order: init first (code 5), then network (code 3), and only then
				// is the dialog shown.
				if(!isInited)
				{
					userResult(5,"not init");
					return;
				}				

				if(!networkReachable())
				{
					userResult(3, "network is unreachable");
					return;
				}						
				showLoginDialog();		
				
			}
		});			
	}
	
	// 检查网络是否可用
    private boolean networkReachable() 
    {
        boolean bRet = false;
        try {
                ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conn.getActiveNetworkInfo();
                // No active network gives null and counts as unreachable. Any exception from the
                // lookup is logged and also yields false.
                bRet = (null != netInfo) ? netInfo.isAvailable() : false;
        } catch (Exception e) {
                Log.e("Fail to check network status", e.toString());
        }
        Log.v("check network", "NetWork reachable : "+ bRet);
        return bRet;
    }
    
    public void showLoginDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(getResourceId("plugin_login_title", "string"));
		// The inflated view must contain EditTexts with ids rsdk_txt_username and
		// rsdk_txt_password, which the positive branch looks up.
		final View view = LayoutInflater.from(mContext).inflate(getResourceId("plugin_login", "layout"), null);
		builder.setView(view);
		
		OnClickListener listener = new OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				switch(which)
				{
					case DialogInterface.BUTTON_POSITIVE:
						EditText usernameEditText = (EditText)view.findViewById(getResourceId("rsdk_txt_username", "id"));
						EditText passwordEditText = (EditText)view.findViewById(getResourceId("rsdk_txt_password", "id"));				
						
						// Either field empty reports code 5 without a request. AlertDialog buttons
						// dismiss the dialog anyway, so login() must be called again.
						if(usernameEditText.getText().toString().isEmpty() || passwordEditText.getText().toString().isEmpty())
						{
							userResult(5, "username or password is empty"); 
							return;
						}
											
						ILoginCallback userLoginCallback = new ILoginCallback() 
						{
							@Override
							public void onSuccessed(int code, String extra) 
							{
								// Success sets mLogined and forwards code 2 with the server's ext
								// string. Failure clears it and forwards code 5 with the reason.
								mLogined = true;
								UserWrapper.onActionResult(mAdapter, 2, extra);
							}
							
							@Override
							public void onFailed(int code, String info) 
							{
								mLogined = false;
								UserWrapper.onActionResult(mAdapter, 5, info);
							}
						};
						userLogin(usernameEditText.getText().toString(), passwordEditText.getText().toString(), userLoginCallback);																	   
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						mLogined = false;
						userResult(6, "the login has been canceled"); 
						break;
				}
			}			
		};

	    builder.setPositiveButton(getResourceId("plugin_login", "string"), listener);
	    builder.setNegativeButton(getResourceId("plugin_cancel", "string"), listener).create();
	    // Not cancelable, so back and outside taps are ignored, and exactly one of the two button
	    // branches ends the dialog.
	    builder.setCancelable(false);
	    builder.show();
	}
    
    /*Begin 特定渠道方法*/
    
    
    // 登陆游戏之后需要运营上传数据
	public void submitLoginGameRole(JSONObject jsonobject) 
	{
		// Like the other platform calls below that use showDialog, this only shows a dialog titled
		// by the matching resource; the argument is not read.
		showDialog("plugin_submitLoginGameRole", "plugin_submitLoginGameRole");
	}
	
	// 切换用户
	public void accountSwitch() 
	{
		showDialog("plugin_accountSwitch", "plugin_accountSwitch");
	}
	
	// 角色升级
	@Override
	public void setGameUserInfo(GameUserInfo gameUserInfo) 
	{
		showDialog("plugin_setGameUserInfo", "plugin_setGameUserInfo");
	}
	
	// 打开平台中心
	public void enterPlatform() 
	{
		showDialog("plugin_center", "plugin_center");
	}
	
	// 退出时调用
	public void exit() 
	{
		PluginWrapper.runOnMainThread(new ExitRunnable());
	}

	// 注销
	public void logout() 
	{
		// Only reports code 7; the user ID, session and login flag are not changed here.
		userResult(7, "log out");
	}
	
	// 应用销毁时调用
	public void destroy() 
	{
		showDialog("plugin_destroy", "plugin_destroy");
	}
	
	// 暂停时调用
	public void pause() 
	{
		showDialog("plugin_pause", "plugin_pause");
	}
	
	/**
	 * 实名注册接口
	 */
	public void realNameRegister() {
		showDialog("plugin_realNameRegister", "plugin_realNameRegister");
	}

    /*End 特定渠道方法*/
    
    /*Begin 防沉迷接口*/
    
    /**
	 * 防沉迷接口
	 */
	public void antiAddictionQuery() {
		showDialog("plugin_antiAddictionQuery", "plugin_antiAddictionQuery");
	}
	
    /*End 防沉迷接口*/ 
	
	// 显示悬浮框
	public void showToolBar(int place) 
	{
		showDialog("plugin_showTool", "plugin_showTool");
	} 
	
	// 隐藏悬浮框
	public void hideToolBar() 
	{
		showDialog("plugin_hideTool", "plugin_hideTool");
	}
	
	// 获取渠道特殊ID
	public String getPlatformCustomChannelId() 
	{
		// Constant value, independent of login or init state.
		return "custome_test_channelid";
	}
	
	// 是否支持某方法	
	@Override
	public boolean isSupportFunction(String funcName) 
	{
		// getMethods lists public methods, including inherited ones such as toString. The match is
		// by name only, case-sensitive, ignoring parameters: "exit" gives true, "Exit" false. A
		// null funcName throws NullPointerException.
		Method[] method = UserDebug2.class.getMethods();      // 获取方法 
		for (Method mtd : method) 
		{ 
			String name = mtd.getName();     // 获取方法名称 
			if (funcName.equals(name)) 
				return true;
		}
		return false ; 
	}
	
	/**
	 * 是否已登录
	 */
	public boolean isLogined()
	{
		return mLogined;
	}

	public String getPluginId() 
	{
		return "debug2";
	}
	
	@Override
	public String getUserID() 
	{
		return mUserId;
	}
	
	@Override
	public String getUserIDWithPrefix() {
		// Example: after a successful login as user1 the prefix is DEBUG_, giving DEBUG_user1;
		// before any login the prefix is empty.
		return getUserIDPrefix() + getUserID();
	}
	
	// Debug登录
	void userLogin(String debug_pid,String debug_password, ILoginCallback callback) 
	{
		// The username becomes both r_pid and the user ID, and the token and session ID get the
		// same constant. The password is only checked for emptiness in the dialog.
		r_pid = debug_pid;
		mUserId = debug_pid;
		
		r_token = "12345678";
		mSessionId = "12345678";
			
		Hashtable<String, String> cpInfo = new Hashtable<String ,String>();
        String server_url = Wrapper.getDeveloperInfo().get("oauthLoginServer");
        // server_url is added only when configured, so the table may hold nothing but rsdk_param.
        if (server_url != null)
        	cpInfo.put("server_url", server_url);
        getAccessToken(mContext, cpInfo, callback); 		
	}
	
	private static void getAccessToken(Context context, Hashtable<String, String> param, final ILoginCallback callback)
	{					
		JSONObject requestData = UserWrapper.formatLoginRequestData(
				r_sdkserver_name, r_token, r_refresh_token, r_pid, r_nickname, r_userType, r_customData, 
				r_login_time, r_sign, r_platform_sdk_data, r_ext1, r_ext2, r_ext3);
		// The whole request travels as one JSON string under rsdk_param, alongside the optional
		// server_url.
		param.put("rsdk_param", requestData.toString());

		UserWrapper.getAccessToken(context, param, new SdkHttpListener() {

			@Override
			public void onError() 
			{		
				// A transport error fails with code 5 and leaves mLogined unchanged.
				callback.onFailed(5, "getAccessToken onError");
			}

			@Override
			public void onResponse(String json) 
			{
				try 
				{
					JSONObject obj = new JSONObject(json);
					// getString throws JSONException when status is absent, landing in the catch
					// with code 5. Any status other than exactly "ok" also fails.
					String status = obj.getString("status");
					if (status.equals("ok")) {
						// token信息验证通过，获取到游戏SDK ServerToken信息				        		
						String ext = obj.optString("ext");
						if (ext == null) {
							ext = "";
						}
						mLogined = true;
						// Set only on success; a later failed login does not reset it, and
						// setUserIDPrefix can replace it.
						UserDebug2.userIDPrefix = "DEBUG_";
						callback.onSuccessed(2, ext); 
					} 
					else 
					{
						// token信息验证不通过，验证失败，登录失败
						mLogined = false;
						callback.onFailed(5, "status fail " + status); 
					}

				} 
				catch (JSONException e) {
					// token信息解析错误，登录失败
					mLogined = false;
					callback.onFailed(5, "response error " + e.toString()); 
				}
			}

		});
	}
	
	@Override
	public String getPluginVersion() {
		return "debug_plugin_v1";
	}

	@Override
	public String getSDKVersion() {
		return "debug_sdk_v1";
	}
	
	public void setUserIDPrefix(String prefix) {
		UserDebug2.userIDPrefix = prefix;
	}

	@Override
	public String getUserIDPrefix() {
		return UserDebug2.userIDPrefix;
	}

	@Override
	public String getLoginUserType() {
		// userType starts empty and is not assigned in this class, so this returns "".
		return UserDebug2.userType;
	}
}
