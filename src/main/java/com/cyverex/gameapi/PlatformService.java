package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyverex.gameapi.util.ActionListener;
import com.peltetra.framework.java.RSDK;
import com.peltetra.framework.java.RSDKUser;

import org.json.JSONObject;

/**
 * What GameAPI calls on the game's platform. The game hands its subclass to GameAPI.setup, or
 * GameAPI creates RSDKPlatform for "rsdk"; login, logout and exit are the platform's own, the
 * lifecycle goes on to RSDK, and a function the platform does not offer answers "" and does nothing.
 */
public abstract class PlatformService {

	public abstract String login(JSONObject data, ActionListener listener);

	public abstract void logout(JSONObject data, ActionListener listener);

	public abstract String onExit(JSONObject data, ActionListener listener);

	public void setup(Activity activity, ActionListener listener) {
	}

	public void destroy() {
		RSDK.getInstance().onDestroy();
	}

	public void onGameStart() {
	}

	public void onGameResume() {
		RSDK.getInstance().onResume();
	}

	public void onGamePause() {
		RSDK.getInstance().onPause();
	}

	public void onGameStop() {
		RSDK.getInstance().onStop();
	}

	public void onGameRestart() {
		RSDK.getInstance().onRestart();
	}

	public void onGameNewIntent(Intent intent) {
		RSDK.getInstance().onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		RSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		RSDK.getInstance().onWindowFocusChanged(hasFocus);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void setCurrentActivity(Activity activity) {
	}

	public String getPlatformCustomChannelId() {
		return RSDKUser.getInstance().getPlatformCustomChannelId();
	}

	public String getLocaleName() {
		return "";
	}

	public String getLanguage() {
		return "";
	}

	public String getCVersion() {
		return "";
	}

	public String getRayNoviceGuideStart() {
		return "";
	}

	public String getRayNoviceGuideEnd() {
		return "";
	}

	public String getRayUserLvUp(JSONObject data) {
		return "";
	}

	public String gameLoginCallback(JSONObject data) {
		return "";
	}

	public String consumePurchase(JSONObject data) {
		return "";
	}

	public String enterPlatform(JSONObject data) {
		return "";
	}

	public String onOperateToolbar(JSONObject data) {
		return "";
	}

	public String openURLWithBrowser(JSONObject data, ActionListener listener) {
		return "";
	}

	public String openUrlInApp(JSONObject data, ActionListener listener) {
		return "";
	}

	public String antiAddict(JSONObject data, ActionListener listener) {
		return "";
	}

	public String getAndroidOSVersion(JSONObject data, ActionListener listener) {
		return "";
	}

	public String contactGM(JSONObject data, ActionListener listener) {
		return "";
	}

	public String bindAccount(JSONObject data, ActionListener listener) {
		return "";
	}

	public String onExitDown(JSONObject data, ActionListener listener) {
		return "";
	}

	public String checkPay(JSONObject data, ActionListener listener) {
		return "";
	}

	public void setLanguage(JSONObject data, ActionListener listener) {
	}

	public void postFeed(JSONObject data, ActionListener listener) {
	}

	public void inviteFriend(JSONObject data, ActionListener listener) {
	}

	public void quickLogin(JSONObject data, ActionListener listener) {
	}

	public void showOfferWall(JSONObject data, ActionListener listener) {
	}

	public void showCustomPanel(JSONObject data, ActionListener listener) {
	}

	public void showLine(JSONObject data, ActionListener listener) {
	}

	public void forceUpdateApp(JSONObject data, ActionListener listener) {
	}

	public void getMyInfo(JSONObject data) {
	}

	public void getFriend(JSONObject data) {
	}

	public void updateUserInfo(JSONObject data) {
	}

	public void showLoginCallback(JSONObject data) {
	}

	public void quickLoginCallback(JSONObject data) {
	}

	public void facebookLoginCallback(JSONObject data) {
	}

	public void showFloatBall(JSONObject data) {
	}

	public void removeWebView() {
	}

	public void onSettingWindowOpen() {
	}

	public void onSettingWindowClose() {
	}
}
