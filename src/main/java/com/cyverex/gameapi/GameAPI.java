/*
 * Bridges a native game engine and the Android platform layer through static state. setup stores
 * the host Activity, parses an XML config from assets and picks a PlatformService, which it also
 * hands to PaymentManager. Game code calls apiCall with an integer action type and a JSON string,
 * and a switch routes each type to the platform service, a local helper or an RSDK class, then
 * returns a string result. Asynchronous results go back through outputResponse, which either calls
 * a Java ActionListener or queues an RRunnable on the Cocos2dx GL thread to reach the native
 * apiResponseToGame. Lifecycle hooks forward to platformAPI, so setup must run first to fill
 * parent, config and platformAPI.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.RayMetaUtil;
import com.cyverex.gameapi.util.StoreItem;
import com.peltetra.framework.java.RSDK;
import com.peltetra.framework.java.RSDKAnalytics;
import com.peltetra.framework.java.RSDKIAP;
import com.peltetra.framework.java.RSDKPush;
import com.peltetra.framework.java.RSDKUser;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GameAPI {

	/**
	 * Activity passed to setup. It supplies the assets for initConfig, meta-data lookups, the
	 * content resolver and system services, and action 9999 finishes it.
	 */
	private static Activity parent = null;
	/**
	 * Filled by setup. onActivityResult and action 9999 check it for null before use, and the
	 * other forwarding paths call it directly.
	 */
	public static PlatformService platformAPI = null;
	/**
	 * Parsed document from initConfig; every getConfigData lookup reads it, so config queries need
	 * setup to have run.
	 */
	private static Document config = null;
	/**
	 * Gate for action 14. While false, onExit returns an empty string and does nothing. Action
	 * 9006 sets it back to true, and nothing in this class sets it to false.
	 */
	public static boolean checkIfCanClickRet = true;
	public static boolean tuType = false;
	
	 /**
     * 插件唯一标识键名
     */
    public static String BDPushKeyName = "BDPush_api_key";
    /*
     * 插件开启检查
     */
    public static String BDPushPower = "BDPushPower";
    
	/**
	 * Each lifecycle hook forwards one to one to the platform service; onGameDestroy maps to
	 * destroy.
	 */
	public static void onGameStart() {
		platformAPI.onGameStart();
	}
	
	public static void onGameResume() {
		platformAPI.onGameResume();
	}
	
	public static void onGamePause() {
		platformAPI.onGamePause();
	}
	
	public static void onGameStop() {
		platformAPI.onGameStop();
	}
	
	public static void onGameNewIntent(Intent intent) {
		platformAPI.onGameNewIntent(intent);
	}
	
	public static void onGameRestart() {
		platformAPI.onGameRestart();
	}
	
	public static void onGameDestroy() {
		platformAPI.destroy();
	}
	
	/**
	 * This is the one lifecycle hook that tolerates a missing platform service, so results that
	 * arrive before setup are ignored.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (platformAPI != null) {
			platformAPI.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public static void onWindowFocusChanged(boolean hasFocus) {
		platformAPI.onWindowFocusChanged(hasFocus);
	}
	
	public static void onSaveInstanceState(Bundle outState) {
		platformAPI.onSaveInstanceState(outState);
	}
	
	public static void setCurrentAcitivity(Activity act) {
		platformAPI.setCurrentActivity(act);
	}

	/**
	 * A null callback name becomes an empty string before the request goes to native code, so the
	 * native side never receives null for it.
	 */
	public static String sendSynRequestToServer(int actionType,
			String dataJson, String callbackName) {

		if (callbackName == null) {
			callbackName = "";
		}

		return apiSendRequestToGame(actionType, dataJson, callbackName);
	}

	/**
	 * Parses dataJSON once into data, which is null when dataJSON is null, empty or malformed;
	 * malformed input also reports error code 5. handler becomes the listener only if it
	 * implements ActionListener. retStr stays empty for actions that only cause side effects and
	 * for unknown types.
	 */
	public static String apiCall(int actionType, String dataJSON,
			Object handler) {
		String retStr = "";
		ActionListener listener = null;
		String pName = getPlatformName();
		
		JSONObject data = getObjectFromJSON(dataJSON);

		if (handler != null && handler instanceof ActionListener) {
			listener = (ActionListener) handler;
		}
		
		switch (actionType) {
		case 9001: {
			retStr = pName;
			break;
		}
		case 9002: {
			retStr = platformAPI.getLocaleName();
			break;
		}
		case 9006: {
			checkIfCanClickRet = true;
			break;
		}
		case 9007: {
			retStr = getUserMobileInfo();
			break;
		}
		case 9008: {
			retStr = getTestUserMobileInfo();
			break;
		}
		case 9009: {
			retStr = platformAPI.openURLWithBrowser(data, listener);
			break;
		}
		case 9011:{
			// Reads an Activity meta-data entry named by key, and valuetype is passed to
			// RayMetaUtil to choose how the value is read.
			String name = data.optString("key");
			String type = data.optString("valuetype");
			retStr = RayMetaUtil.getMetaValue(parent, name, type);
			break;
		}
		case 9012: {
			platformAPI.setLanguage(data, listener);
			break;
		}
		case 9014: {
			retStr = platformAPI.getLanguage();
			break;
		}
		case 9019: {
			retStr = platformAPI.getPlatformCustomChannelId();
			break;
		}
		case 9020: {
				retStr = platformAPI.openUrlInApp(data, listener);
				break;
		}
		case 9023: {
			retStr = getLoadPath(data);
			break;
		}	
		case 9021: {
			retStr = getAndroidID();
			break;
		}	
		case 9024: {
			retStr = gameLoginCallback(data);
			break;
		}	
		case 9025: {
			retStr = platformAPI.getCVersion();
			break;
		}	
		case 9026: {
			retStr = getRayUserLvUp(data);
			break;
		}	
		case 9028: {
			retStr = getRayNoviceGuideStart();
			break;
		}	
		case 9029: {
			retStr = getRayNoviceGuideEnd();
			break;
		}	
		case 9030: {
			retStr = isEncryptRequest();
			break;
		}
		case 25: {
			retStr = platformAPI.antiAddict(data, listener);
			break;
		}
		case 9079: {
			retStr = platformAPI.getAndroidOSVersion(data, listener);
			break;
		}
		case 27: {
			platformAPI.logout(data, listener);
			break;
		}
		
		case 29: {
			platformAPI.getMyInfo(data);
			break;
		}

		case 26: {
			platformAPI.getFriend(data);
			break;
		}

		case 28: {
			retStr = platformAPI.contactGM(data, listener);
			break;
		}
		case 23: {
			platformAPI.postFeed(data, null);
			break;
		}
		case 2005: {
			platformAPI.inviteFriend(data, null);
			break;
		}
		
		case 24: {
			platformAPI.updateUserInfo(data);
			break;
		}
		
		// With the feature present, action 21 stops here and returns an empty string.
		case 21: {
			if (checkIfHasFacebookFunction()) {
				break;
			}
			// without facebook support, falls through to the bind below
		}
		// Without the feature, the account is always bound. With it, only the three listed
		// platform names bind. For example, a name that checkIfHasFacebookFunction accepts but
		// that is not among the three leaves retStr empty.
		case 22: {
			if (checkIfHasFacebookFunction()) {
				if (pName.equals("memoriki")
						|| pName.equals("efunandroidmemoriki")
						|| pName.equals("android360ausgoogle")) {
					retStr = platformAPI.bindAccount(data, listener);
				}

			} else {
				retStr = platformAPI.bindAccount(data, listener);
			}

			break;
		}
		case 1401: {
			retStr = platformAPI.onExitDown(data, listener);
			break;
		}
		
		// Action types 13 and 30 share the same login path.
		case 13:
		case 30: {
			retStr = login(data, listener);
			break;
		}
		case 14: {
			retStr = onExit(data, listener);
			break;
		}
		case 3002: {
			break;
		}
		case 3003: {
			break;
		}
		case 3004: {
			break;
		}
		case 20: {
			if (checkIfHasFacebookFunction()) {
				pName.equals("androidkunlunz");
			}
			break;
		}
		case 9031:{
			platformAPI.showLoginCallback(data);
			break;
		}
		case 9032:{
			platformAPI.quickLoginCallback(data);
			break;
		}
		case 9033:{
			platformAPI.facebookLoginCallback(data);
			break;
		}
		case 9034:{
			platformAPI.quickLogin(data, listener);
			break;
		}
		case 9027:{
			retStr = "";
			break;
		}
		// Unlike 22, this binds with no platform checks and discards the returned string.
		case 9035:{
			platformAPI.bindAccount(data, listener);
			break;
		}
		case 9036:{
			platformAPI.showOfferWall(data, listener);
			break;
		}
		case 9022:{
			platformAPI.showFloatBall(data);
			break;
		}
		case 9037:{
			platformAPI.showCustomPanel(data, listener);
			break;
		}
		case 9038:{
			platformAPI.showLine(data, listener);
			break;
		}
		case 9018:{
			platformAPI.removeWebView();
			break;
		}
		
		// Purchases go through PaymentManager rather than the platform service directly; both
		// setup variants hand the platform to PaymentManager.
		case 11: {
			retStr = purchase(data, listener);
			break;
		}
		
		case 18: {
			retStr = enterPlatform(data);
			break;
		}
		
		case 15: {
			retStr = onToolbar(data);
			break;
		}
		
		case 16: {
			retStr = checkPay(data, listener);
			break;
		}
		case 12: {
			retStr = consumePurchase(data);
			break;
		}
		case 9560:{
			retStr = getDeviceID();
			break;
		}
		case 9511:{
			platformAPI.onSettingWindowOpen();
			break;
		}
		case 9512:{
			platformAPI.onSettingWindowClose();
			break;
		}
		// Push start and stop go straight to RSDKPush and do not involve platformAPI.
		case 9500:{
			System.out.println("apicall : ACTION_TYPE_BDPUSH_BIND");
			RSDKPush.startPush();
			break;
		}
		
		case 9501:{
			RSDKPush.getInstance().closePush();
			System.out.println("apicall : ACTION_TYPE_BDPUSH_UNBIND");
			break;
		}
		case 9997:{
			platformAPI.forceUpdateApp(data, listener);
			break;
		}
		
		// Shutdown order: the platform service is destroyed first, then the Activity is finished,
		// and then the current process is killed.
		case 9999: {
			if (platformAPI != null) {
				platformAPI.destroy();
			}
			
			parent.finish();
			int pid = Process.myPid();
			Process.killProcess(pid);
			System.exit(0);
			break;
		}
		// All four of these action types return the same RSDK custom parameter string.
		case 1009000: {
			
			retStr = get_rsdk_custom_parm();
			break;
		}
		case 1009001: {
			retStr = get_rsdk_custom_parm();
			break;
		}
		case 1009002: {
			retStr = get_rsdk_custom_parm();
			break;
		}
		case 1009003: {
			retStr = get_rsdk_custom_parm();
			break;
		}
		// Unknown action types are only logged, and the caller receives an empty string.
		default: {
			System.out.println("error,no this action type :" + actionType);
		}
		}

		return retStr;
	}
	
	/**
	 * True only when the BDPushPower meta-data value is exactly "On", with case counted. A missing
	 * value or any other text gives false.
	 */
	public static boolean checkIfHasBDPushFunction(){
		String pushValue = RayMetaUtil.getMetaValue(parent, BDPushPower, "string");
		if(pushValue!=null){
			if(pushValue.equals("On")){
				return true;
			}
			return false;
		}
		return false;
	}
	
	public static boolean checkIfHasVKFunction(){
		String pName = getPlatformName();
		// Exactly one platform name enables this feature.
		if(pName.equals("androidzhongshouyouru")){
			return true;
		}
		return false;
	}
	
	public static boolean checkIfHasFacebookFunction() {
		String pName = getPlatformName();
		// Tests membership of the current platform name. The result decides how actions 20, 21 and
		// 22 behave and sets useFB in initCustomFunctions.
		if (pName.equals("googleplay") || pName.equals("memoriki")
				|| pName.equals("efunandroidtw")
				|| pName.equals("efunandroiddny")
				|| pName.equals("androidsevenga")
				|| pName.equals("androidzhongshouyouru")
				|| pName.equals("androidkunlun")
				|| pName.equals("androidlongzhong")
				|| pName.equals("efunandroidmemoriki")
				|| pName.equals("efunandroid360")
				|| pName.equals("efunandroidnm")
				|| pName.equals("efunandroidnmopera")
				|| pName.equals("androidzhongshouyouko")
				|| pName.equals("android360ausgoogle")
				|| pName.equals("android360ausgoogle")
				|| pName.equals("androidkunlun1mobile")
				|| pName.equals("androidArab")
				|| pName.equals("androidjapan")
				|| pName.equals("androidfeiliutw")
				|| pName.equals("androidfeiliutw")
				|| pName.equals("androidfltwmycard")
				|| pName.equals("androidom2")
				|| pName.equals("androidkunlunz")
				|| pName.equals("androidklfy")
				|| pName.equals("androidtuerqi")){
			return true;
		} else {
			return false;
		}
	}

	public static void initCustomFunctions(Bundle b, Activity activity) {
		 
		String pluginName = getPlatformName();
		boolean useFB = checkIfHasFacebookFunction();
		boolean useVK = checkIfHasVKFunction();
		boolean useBD = checkIfHasBDPushFunction();
	}
	
	/**
	 * parent must be set before initConfig, which opens assets through it. This variant takes a
	 * caller-supplied service and wires PaymentManager before running platform setup.
	 */
	public static void setup(Activity activity, PlatformService api,
			ActionListener listener) {
		parent = activity;
		initConfig();
		platformAPI = api;

		if (platformAPI != null) {
			PaymentManager.instance().platform = platformAPI;
			platformAPI.setup(activity, listener);
		}
	}

	/**
	 * Same as the three-argument form, but the service is chosen from config through
	 * getPlatformService(null). Here platform setup runs before PaymentManager receives the
	 * platform.
	 */
	public static void setup(Activity activity, ActionListener listener) {
		parent = activity;
		initConfig();

		platformAPI = getPlatformService(null);

		if (platformAPI != null) {
			platformAPI.setup(activity, listener);
			PaymentManager.instance().platform = platformAPI;
		}
	}

	/**
	 * The library holds the platform for "rsdk"; for any other name this returns null, so the
	 * two-argument setup leaves platformAPI null and skips both PaymentManager wiring and platform setup.
	 */
	private static PlatformService getPlatformService(String sdkName) {
		// A null or empty name falls back to getSDKName, which reads config, so initConfig must
		// already have run.
		if (sdkName == null || sdkName.isEmpty())
			sdkName = getSDKName();

		if (sdkName.equals("rsdk"))
			return new RSDKPlatform();
		return null;
	}

	/**
	 * Prefers rjoyconfig.xml and falls back to config.xml. If neither opens, it reports error code
	 * 2 and returns with config unchanged. Parse failures are also reported with code 2, each with
	 * its own message.
	 */
	private static void initConfig() {
		AssetManager assets = parent.getAssets();
		InputStream open = null;

		try {
			open = assets.open("rjoyconfig.xml");
		} catch (IOException e1) {
			try {
				open = assets.open("config.xml");
			} catch (IOException e) {
				errorHandler(2, "config.xml not found!");
				return;
			}
		}

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		DocumentBuilder db;

		try {
			db = dbf.newDocumentBuilder();
			config = db.parse(open);
		} catch (IOException e) {
			errorHandler(2, "config.xml not found!");
		} catch (SAXException e) {
			errorHandler(2, "config.xml is not a correct xml!");
		} catch (ParserConfigurationException e) {
			errorHandler(2, "config.xml error!");
		} finally {
			// The stream is closed whatever the parse outcome, and a failure to close is ignored.
			try {
				open.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * sdk_name takes precedence; if it is absent or empty, the platform element is used instead.
	 */
	public static String getSDKName() {
		String sdkName = getConfigData("sdk_name");

		if (sdkName == null || sdkName.equals(""))
			sdkName = getConfigData("platform");

		return sdkName;
	}

	/**
	 * Returns the text of the first element with this tag name, with one leading and one trailing
	 * double quote removed, or an empty string when the tag is absent. For example, "rsdk" in
	 * quotes becomes rsdk. The trailing strip uses the first remaining quote, so a"b" (quote after
	 * a, and again after b) is returned unchanged.
	 */
	public static String getConfigData(String query) {
		NodeList chData = config.getElementsByTagName(query);
		String str = "";

		if (chData.getLength() > 0) {
			str = chData.item(0).getFirstChild().getNodeValue();

			if (str.indexOf("\"") == 0) {
				str = str.substring(1, str.length());
			}

			if (str.indexOf("\"") == str.length() - 1) {
				str = str.substring(0, str.length() - 1);
			}
			System.out.println(str);
		}

		return str;
	}

	/**
	 * Returns null for null, empty or unparsable input. Only the unparsable case calls
	 * errorHandler, with code 5 and an empty message.
	 */
	private static JSONObject getObjectFromJSON(String dataJSON) {
		JSONObject obj = null;

		if (dataJSON != null && !dataJSON.equals("")) {
			try {
				obj = new JSONObject(dataJSON);
			} catch (JSONException e) {

				errorHandler(5, "");
			}
		}

		return obj;
	}
	/**
	 * iftest 0 selects rayloadpath and 1 selects rayloadpathtest. Any other number, a missing key
	 * or a non-integer value returns an empty string.
	 */
	private static String getLoadPath(JSONObject data) {
		try {
			int iftest = data.getInt("iftest");
			if(iftest == 0){
				return getConfigData("rayloadpath");
			}else if(iftest == 1){
				return getConfigData("rayloadpathtest");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return "";
	}
	
	private static String login(JSONObject data, ActionListener listener) {
		
		return platformAPI.login(data, listener);
	}

	private static String onExit(JSONObject data, ActionListener listener) {
		if(!checkIfCanClickRet){
			return "";
		}
		// When PaymentManager.onExit returns true, the exit is intercepted. The listener, if there
		// is one, gets action 14 with code 201, and the platform's own exit flow is skipped.
		if(PaymentManager.instance().onExit()) {
			if(listener!=null){
				JSONObject response = new JSONObject();
				try {
					response.put("code", 201);
				} catch (JSONException e) {
				}
				listener.callback(14, response);
			}
			return "";
		}
		return platformAPI.onExit(data, listener);
	}
	
	private static String consumePurchase(JSONObject data) {
		return platformAPI.consumePurchase(data);
	}
	
	private static String checkPay(JSONObject data, ActionListener listener) {
		return platformAPI.checkPay(data, listener);
	}
	
	private static String enterPlatform(JSONObject data) {
		return platformAPI.enterPlatform(data);
	}
	
	private static String onToolbar(JSONObject data) {
		return platformAPI.onOperateToolbar(data);
	}

	public static String get_rsdk_custom_parm() {
		return RSDK.getInstance().getCustomParam();
	}
	
	/**
	 * Each plugin-id getter returns the toString form of the id collection from its RSDK module.
	 */
	public static String getLoginPluginIdList() {
		return RSDKUser.getInstance().getPluginId().toString();
	}
	
	public static String getAnalyticsPluginIdList() {
		return RSDKAnalytics.getInstance().getPluginId().toString();
	}
	

	public static String getPaymentPluginIdList() {
		return RSDKIAP.getInstance().getPluginId().toString();
	}

	/**
	 * 处理json对象，生成cpp要求的数据格式
	 * 
	 * @param code
	 *            数据返回编码
	 * @param data
	 *            数据内容，若不为null或空字符串, 则添加到json对象中
	 * @return cpp需要的格式的json对象
	 */
	public static JSONObject formatCppData(int code, Object data) {
		JSONObject obj = new JSONObject();
		try {
			obj.putOpt("code", code);

			// data is left out only when it is null or an empty String. Other values, including
			// empty JSON objects, are kept. For example, formatCppData(0, "") yields {"code":0}.
			if (data != null && (!(data instanceof String) || !((String) data)
					.isEmpty())) {
				obj.putOpt("data", data);
			}
		} catch (JSONException e) {
			errorHandler(5, "Format json data error!");
		}

		return obj;
	}

	/**
	 * Errors go out as action type 10 carrying code and message. With no listener, they always
	 * reach native code through the GL thread.
	 */
	public static void errorHandler(int code, String message) {

		JSONObject data = new JSONObject();

		try {
			data.putOpt("code", code);
			data.putOpt("message", message);
		} catch (JSONException e) {
		}

		outputResponse(10, data, null);
	}
	
	public static void outputResponse(int actionType, String dataJSON) {
		// A null JSON string is sent as an empty string, so native code never receives null.
		if (dataJSON != null) {
			apiResponse(actionType, dataJSON);
		} else {
			apiResponse(actionType, "");
		}
	}

	public static void outputResponse(int actionType, JSONObject data,
			ActionListener listener) {
		// A listener takes precedence over native delivery. Without one, a null data object is
		// sent as an empty string.
		if (listener != null) {
			listener.callback(actionType, data);
		} else if (data != null) {
			apiResponse(actionType, data.toString());
		} else {
			apiResponse(actionType, "");
		}
	}

	public static void apiResponse(final int actionType, String dataJSON) {

		// The call is queued on the Cocos2dx GL thread rather than made directly, so the native
		// callback runs on the render thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new RRunnable(actionType, dataJSON));
	}

	public native static void apiResponseToGame(int actionType, String dataJSON);

	public native static String apiSendRequestToGame(int actionType,
			String dataJSON, String data);

	public native static String callApiWithRetToGame(int actionType,
			String dataJSON);

	public static String callApiWithRetToGame(int actionType, JSONObject data) {
		String dataJSON = "";

		// A null object is sent to native code as an empty string.
		if (data != null) {
			dataJSON = data.toString();
		}

		return callApiWithRetToGame(actionType, dataJSON);
	}

	/**
	 * Carries one response to the GL thread. run catches any Error thrown by the native call, such
	 * as a missing native method, and only logs its message.
	 */
	public static class RRunnable implements Runnable {
		public int _actionType;
		public String _dataJSON;

		public RRunnable(int actionType, String dataJSON) {
			_actionType = actionType;
			_dataJSON = dataJSON;
		}

		public void run() {
			try{
			apiResponseToGame(_actionType, _dataJSON);
			}catch(Error e){
				System.out.println("~~~~~~~~~~~~~~"+e.getMessage());
			}
		}
	}

	public static PlatformService getPlatformService(){
		return platformAPI;
	}

	public static String getPlatformName() {
		  // When RSDK's channel id is 999999, the name comes from the config's platform element;
		  // otherwise it is RSDK's sub-app id.
		  return RSDK.getChannelId().equals("999999")?GameAPI.getConfigData("platform"):RSDK.getSubAppId();
		 }
	
	private static String getUserMobileInfo(){
		String mobileInfo = "Unknown";
		try{
			String brand = android.os.Build.BRAND;
			String model = android.os.Build.MODEL;
			String osVersion = android.os.Build.VERSION.RELEASE;

			// Example: brand A, model B and release 10 give "A;!;B;!;10". If reading these throws,
			// the result stays "Unknown".
			mobileInfo =String.valueOf(brand)+";!;"+String.valueOf(model)+";!;"+String.valueOf(osVersion);
		}catch(Exception e){
		}catch(Error e1){
		}
	
		return mobileInfo;
	}
	
	
	private static String getAndroidID() {
		String myId = "Not get AndroidID";
		try{
			// If the lookup throws, the fixed fallback text is returned instead of an id.
			myId = android.provider.Settings.Secure.getString(parent.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		}catch(Exception e){
		}catch(Error e1){
		}
		return myId;
		
	}
	
	public static String getDeviceID() {
		// Reads the device id through TelephonyManager, using the Activity stored by setup.
		TelephonyManager telephonyManager = (TelephonyManager) parent.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
	private static String isEncryptRequest() {
		String isEncrypt = getConfigData("rayencrypt");
		// Defaults to "0" when rayencrypt is absent or empty; otherwise the config text is
		// returned unchanged.
		if(isEncrypt==null || isEncrypt.equals("")){
			System.out.println("=============isEncrypt="+isEncrypt+" ==============");
			isEncrypt = "0";
		}
		return isEncrypt;
	}
	
	private static String getRayNoviceGuideStart() {
		return platformAPI.getRayNoviceGuideStart();
	}
	
	private static String getRayNoviceGuideEnd() {
		return platformAPI.getRayNoviceGuideEnd();
	}
	
	private static String getRayUserLvUp(JSONObject data) {
		return platformAPI.getRayUserLvUp(data);
	}

	private static String gameLoginCallback(JSONObject data) {
		return platformAPI.gameLoginCallback(data);
	}
	
	private static String purchase(JSONObject data, ActionListener listener) {
		// The request JSON becomes a StoreItem, and PaymentManager decides how the purchase
		// proceeds.
		StoreItem item = new StoreItem(data);
		return PaymentManager.instance().purchase(item, listener);
	}
	
	private static String getTestUserMobileInfo(){
		String mobileInfo = "Unknown";
		try{
			String brand = android.os.Build.BRAND;
			String model = android.os.Build.MODEL;
			String osVersion = android.os.Build.VERSION.RELEASE;


			// Keeps only major.minor of the release. For example, 12.1.3 splits into three parts
			// and gives 12.1, while 9 has one part and stays 9.
			String parts[] = osVersion.split("\\.");
			String shortOsVer = null;
			if(parts != null){
				if(parts.length > 1){
					shortOsVer = parts[0]+"."+parts[1];
				}else{
					shortOsVer = osVersion;
				}
			}else{
				shortOsVer = osVersion;
			}			
			
			mobileInfo =String.valueOf(brand)+"__"+String.valueOf(model)+"__"+String.valueOf(shortOsVer);
			// Spaces are removed after joining. For example, brand X, model "Y Z" and release
			// 12.1.3 give X__YZ__12.1.
			mobileInfo = mobileInfo.replace(" ","");

		}catch(Exception e){
		}catch(Error e1){
		}
	
		return mobileInfo;
	}
}
