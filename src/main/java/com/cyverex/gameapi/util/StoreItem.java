package com.cyverex.gameapi.util;

import org.json.JSONObject;

/**
 * The product fields of the game's purchase JSON; a missing field stays null.
 */
public class StoreItem {
	public String productId;
	public String price;
	public String productName;
	public String count;
	public String roleId;
	public String roleName;
	public String serverId;
	public String productType;
	public String coinNum;
	public String ext;

	public StoreItem(JSONObject data) {
		productId = data.optString("productId", null);
		price = data.optString("price", null);
		productName = data.optString("productName", null);
		count = data.optString("count", null);
		roleId = data.optString("roleId", null);
		roleName = data.optString("roleName", null);
		serverId = data.optString("serverId", null);
		productType = data.optString("productType", null);
		coinNum = data.optString("coinNum", null);
		ext = data.optString("ext", null);
	}
}
