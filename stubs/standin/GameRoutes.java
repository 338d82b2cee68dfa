/*
 * Plain stand-in for the own SDK's "more games" server calls (http://api.acme.example/: ct=app ac=app_list) and
 * the game packages it links to (/apk/ID.apk). Not the real server: each page lists three games made up from the
 * game id and page the request carries; icons are the account stand-in's pictures, packages are bytes seeded by id.
 */
package standin;

import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.Md5Util;

public class GameRoutes implements StandInServer.Route {
	private static final String[] TYPES = { "角色扮演", "休闲益智", "动作格斗" };

	@Override
	public Object answer(String host, String path, Map<String, String> params) throws Exception {
		if (!"api.acme.example".equals(host)) {
			return null;
		}
		if (path.matches("/apk/\\d+\\.apk")) {
			return apk(Integer.parseInt(path.substring(5, path.length() - 4)));
		}
		if (!"app".equals(params.get("ct")) || !"app_list".equals(params.get("ac"))) {
			return null;
		}
		String key = CipherUtil.deriveKey(Md5Util.md5(params.get("s")));
		String[] k = CipherUtil.decrypt(params.get("k"), key).split("\\|", -1);
		if (!k[1].matches("\\d+") || !k[2].matches("\\d+")) {
			return new JSONObject().put("code", 1).put("data", new JSONObject().put("message", "没有更多游戏")).toString();
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < 3; i++) {
			int id = Integer.parseInt(k[1]) * 100 + Integer.parseInt(k[2]) * 10 + i;
			list.put(new JSONObject().put("id", "" + id).put("name", "游戏" + id)
					.put("icon", "http://api.acme.example/?ct=img&name=game" + id).put("gourl", "http://api.acme.example/apk/" + id + ".apk")
					.put("star", "" + (id % 11)).put("type", TYPES[i]).put("size", apk(id).length / 1024 + "K"));
		}
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("list", list)).toString();
	}

	private static byte[] apk(int id) {
		byte[] bytes = new byte[20480 + id % 1000 * 40];
		new Random(id).nextBytes(bytes);
		return bytes;
	}
}
