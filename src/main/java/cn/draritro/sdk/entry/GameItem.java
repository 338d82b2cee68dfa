/*
 * Parses a server reply into a list of game summary entries.
 */
package cn.draritro.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameItem {
	public String id;
	public String type;
	public String name;
	public String icon;
	public String goUrl;
	public String size;
	public String star;
	/** 详情截图的显示宽度 (像素), 用户中心打开详情时填写 */
	public String displayType;

	/**
	 * Returns a raw List of GameItem, or null for null input, a non-zero code or any
	 * JSONException. The list is assigned only after every entry parses, so a partial list is
	 * never returned. An empty "list" array gives an empty list, and displayType is not read here,
	 * so it stays null.
	 */
	public static List parseGameList(String jsonStr) {
		List dataList = null;
		if (jsonStr == null) return dataList;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			int code = jsonObject.getInt("code");
			if (code == 0) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				JSONArray list = dataObject.getJSONArray("list");
				List items = new ArrayList();
				for (int i = 0; i < list.length(); i++) {
					GameItem item = new GameItem();
					item.id = list.getJSONObject(i).getString("id");
					item.name = list.getJSONObject(i).getString("name");
					item.icon = list.getJSONObject(i).getString("icon");
					item.goUrl = list.getJSONObject(i).getString("gourl");
					item.star = list.getJSONObject(i).getString("star");
					item.type = list.getJSONObject(i).getString("type");
					item.size = list.getJSONObject(i).getString("size");
					items.add(item);
				}
				dataList = items;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}
}
