package com.peltetra.framework;

import android.content.Context;

import com.peltetra.Util.SdkApi;
import com.peltetra.Util.SdkHttpListener;
import com.peltetra.framework.java.RSDKUser;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWrapper {
	public static void onActionResult(InterfaceUser plugin, int code, String msg) {
		RSDKUser.getInstance().onActionResult(plugin, code, msg);
	}

	public static JSONObject formatLoginRequestData(String sdkserver_name, String token, String refresh_token,
			String pid, String nickname, String userType, String customData, String login_time, String sign,
			String platform_sdk_data, String ext1, String ext2, String ext3) {
		JSONObject data = new JSONObject();
		try {
			data.put("sdkserver_name", sdkserver_name);
			data.put("token", token);
			data.put("refresh_token", refresh_token);
			data.put("pid", pid);
			data.put("nickname", nickname);
			data.put("userType", userType);
			data.put("customData", customData);
			data.put("login_time", login_time);
			data.put("sign", sign);
			data.put("platform_sdk_data", platform_sdk_data);
			data.put("ext1", ext1);
			data.put("ext2", ext2);
			data.put("ext3", ext3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static void getAccessToken(Context context, Hashtable<String, String> cpInfo, SdkHttpListener listener) {
		SdkApi.requestLoginServer(context, cpInfo, listener);
	}

	/**
	 * Reads the login server's reply {"status":"ok","ext":..,"pid_prefix":..,"user_type":..};
	 * null when the status is not ok or the reply is no JSON.
	 */
	public static LoginCallbackDataInfo handlerLoginDataFromServer(String reply, ILoginCallback callback) {
		try {
			JSONObject json = new JSONObject(reply);
			if (!json.getString("status").equals("ok")) {
				return null;
			}
			LoginCallbackDataInfo info = new LoginCallbackDataInfo();
			info.pid_prefix = json.optString("pid_prefix");
			info.user_type = json.optString("user_type");
			info.ext = json.optString("ext");
			return info;
		} catch (JSONException e) {
			return null;
		}
	}

	public static String getLoginServerIP() {
		return Wrapper.getDeveloperInfo().get("login_server_ip");
	}

	public static String getLoginServerId() {
		String id = Wrapper.getDeveloperInfo().get("server_id");
		return id == null ? "" : id;
	}
}
