/*
 * Turns a login or register reply into a read-only record of uid, time, sign, username, account id
 * and extra; only parse fills the fields.
 */
package cn.draritro.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录/注册返回的用户信息
 */
public class LoginResult {
	private String uid;
	private String time;
	private String sign;
	private String userName;
	private String accountId;
	private String extra;

	public static LoginResult parse(String json) {
		try {
			// Only the nested "data" object is read; if it is missing or the JSON is malformed,
			// parse returns null.
			JSONObject data = new JSONObject(json).getJSONObject("data");
			LoginResult result = new LoginResult();
			// optString yields an empty string for an absent key, so a missing field never fails
			// the parse.
			result.uid = data.optString("uid");
			result.time = data.optString("time");
			result.sign = data.optString("sign");
			result.userName = data.optString("username");
			result.accountId = data.optString("account_id");
			result.extra = data.optString("extra");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getUid() {
		return uid;
	}

	public String getTime() {
		return time;
	}

	public String getSign() {
		return sign;
	}

	public String getUserName() {
		return userName;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getExtra() {
		return extra;
	}
}
