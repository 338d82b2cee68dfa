/*
 * Parses a reply whose "code" sits at the top level and whose message and token sit inside "data".
 */
package cn.draritro.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码等接口的返回：code、message 和 token
 */
public class ResponseEntry {
	private int code;
	private String message;
	private String codeToken;

	public static ResponseEntry parse(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject data = obj.getJSONObject("data");
			ResponseEntry entry = new ResponseEntry();
			// Bad JSON or a missing "code" or "data" makes parse return null; a missing message or
			// token becomes an empty string.
			entry.code = obj.getInt("code");
			entry.message = data.optString("message");
			entry.codeToken = data.optString("token");
			return entry;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getCodeToken() {
		return codeToken;
	}
}
