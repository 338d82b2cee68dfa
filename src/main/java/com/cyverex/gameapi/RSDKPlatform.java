package com.cyverex.gameapi;

import android.app.Activity;

import com.cyverex.gameapi.util.ActionListener;
import com.peltetra.framework.java.RSDKUser;

import org.json.JSONObject;

/**
 * The platform GameAPI creates for sdk_name "rsdk": sends login, logout and exit to RSDKUser, and
 * its results to the game as action 13.
 */
public class RSDKPlatform extends PlatformService {
	private ActionListener mListener;

	@Override
	public void setup(Activity activity, ActionListener listener) {
		mListener = listener;
		RSDKUser.getInstance().setListener(new RSDKUser.UserListener() {
			@Override
			public void onActionResult(int code, String msg) {
				GameAPI.outputResponse(13, GameAPI.formatCppData(code, msg), mListener);
			}
		});
	}

	@Override
	public String login(JSONObject data, ActionListener listener) {
		RSDKUser.getInstance().login();
		return "";
	}

	@Override
	public void logout(JSONObject data, ActionListener listener) {
		RSDKUser.getInstance().logout();
	}

	@Override
	public String onExit(JSONObject data, ActionListener listener) {
		RSDKUser.getInstance().exit();
		return "";
	}
}
