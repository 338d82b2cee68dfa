/*
 * Parses a gift-list reply of the form {"list":[...]} into one GiftEntry per array element, or
 * returns null when the input is null.
 */
package cn.draritro.sdk.entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼包：type 0 为游戏礼包（id 为礼包编号），type 1 为我的礼包（id 为礼包码）
 */
public class GiftEntry {
	public String id;
	public String name;
	public String time;

	public static ArrayList parseList(String json, int type) {
		if (json == null) return null;
		try {
			JSONArray list = new JSONObject(json).getJSONArray("list");
			ArrayList gifts = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				JSONObject obj = list.getJSONObject(i);
				GiftEntry gift = new GiftEntry();
				// For type 1 the id field holds the element's "code"; for any other type it holds
				// the element's "id".
				gift.id = obj.getString(type == 1 ? "code" : "id");
				gift.name = obj.getString("name");
				gift.time = obj.getString("time");
				gifts.add(gift);
			}
			return gifts;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
