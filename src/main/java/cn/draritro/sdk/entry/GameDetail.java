/*
 * Parses a server reply into one game's details, with each image URL trimmed of surrounding
 * whitespace.
 */
package cn.draritro.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetail {
	public String name;
	public String icon;
	public String size;
	public String type;
	public String version;
	public List images;
	public String intro;
	public String content;
	public String goUrl;
	public String platform;

	/**
	 * Returns null for null input, for a non-zero code, and for any JSONException, including
	 * unparseable text or a single missing field. Only a fully parsed reply yields an object, and
	 * an empty "images" array gives an empty list.
	 */
	public static GameDetail parseGameDetail(String jsonStr) {
		if (jsonStr == null) return null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			int code = jsonObject.getInt("code");
			if (code == 0) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				JSONObject info = dataObject.getJSONObject("info");
				GameDetail detail = new GameDetail();
				detail.name = info.getString("name");
				detail.icon = info.getString("icon");
				detail.content = info.getString("content");
				detail.goUrl = info.getString("gourl");
				detail.intro = info.getString("intro");
				detail.platform = info.getString("platform");
				detail.size = info.getString("size");
				detail.type = info.getString("type");
				detail.version = info.getString("version");
				JSONArray images = info.getJSONArray("images");
				detail.images = new ArrayList();
				for (int i = 0; i < images.length(); i++) {
					detail.images.add(images.getString(i).trim());
				}
				return detail;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

}
