/*
 * Plain stand-in for the own SDK's user-centre server calls (http://api.acme.example/: the gift list, gift
 * receive, my gifts, the server list and its newbie cards, the game detail, and the web tabs' pages). Not the
 * real server: gifts and cards are made up from the game, uid, page and ids the request carries; received
 * gifts live in memory.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.Md5Util;

public class CentreRoutes implements StandInServer.Route {
	/** uid → the gifts it received, each {code, name, time} */
	private static final Map<String, List<JSONObject>> received = new HashMap<String, List<JSONObject>>();

	@Override
	public synchronized Object answer(String host, String path, Map<String, String> params) throws Exception {
		String ct = params.get("ct");
		String ac = params.get("ac");
		if ("onlineservice".equals(ct) || "page".equals(ct)) {
			return "<html><body>" + ac + "</body></html>";
		}
		String game = params.get("game");
		String uid = params.get("uid");
		if ("gift".equals(ct) && "list".equals(ac)) {
			JSONArray list = new JSONArray();
			int p = Integer.parseInt(params.get("p"));
			for (int i = 0; p <= 2 && i < 3; i++) {
				list.put(new JSONObject().put("id", game + p + i).put("name", "礼包" + game + p + i).put("time", "2026-12-31"));
			}
			return new JSONObject().put("list", list).toString();
		}
		if ("gift".equals(ct) && "receive".equals(ac)) {
			if (!received.containsKey(uid)) {
				received.put(uid, new ArrayList<JSONObject>());
			}
			for (JSONObject gift : received.get(uid)) {
				if (gift.getString("name").equals("礼包" + params.get("pid"))) {
					return new JSONObject().put("msg", "您已领取过该礼包").toString();
				}
			}
			String code = Md5Util.md5(uid + "|" + params.get("pid")).substring(0, 10).toUpperCase();
			received.get(uid).add(new JSONObject().put("code", code).put("name", "礼包" + params.get("pid")).put("time", "2026-12-12"));
			return new JSONObject().put("code", code).toString();
		}
		if ("gift".equals(ct) && "my".equals(ac)) {
			List<JSONObject> gifts = received.get(uid);
			return new JSONObject().put("list", new JSONArray("1".equals(params.get("p")) && gifts != null ? gifts.toString() : "[]")).toString();
		}
		if ("gift".equals(ct) && "servers".equals(ac)) {
			return new JSONObject().put("server", new JSONArray().put(new JSONObject().put("id", game + "01").put("name", "双线1服"))
					.put(new JSONObject().put("id", game + "02").put("name", "双线2服"))).toString();
		}
		if ("gift".equals(ct) && "card".equals(ac)) {
			String server = params.get("server_id");
			if (!server.matches(game + "0[12]")) {
				return new JSONObject().put("error", 1).put("msg", "该服务器没有新手卡").toString();
			}
			return new JSONObject().put("error", 0).put("card", "XSK" + Md5Util.md5(server).substring(0, 8).toUpperCase()).toString();
		}
		if ("app".equals(ct) && "app_detail".equals(ac)) {
			String key = CipherUtil.deriveKey(Md5Util.md5(params.get("s")));
			String id = CipherUtil.decrypt(params.get("id"), key);
			JSONArray images = new JSONArray();
			for (int i = 0; i < 3; i++) {
				images.put("http://api.acme.example/?ct=img&name=shot" + id + "_" + i);
			}
			JSONObject info = new JSONObject().put("name", "游戏" + id).put("icon", "http://api.acme.example/?ct=img&name=game" + id)
					.put("content", "游戏" + id + "的介绍").put("gourl", "http://api.acme.example/apk/" + id + ".apk").put("intro", "好玩的游戏")
					.put("platform", "android").put("size", "20K").put("type", "休闲益智").put("version", "1.0").put("images", images);
			return new JSONObject().put("code", 0).put("data", new JSONObject().put("info", info)).toString();
		}
		return null;
	}
}
