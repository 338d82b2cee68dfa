/*
 * Plain stand-in for the own SDK's account server (http://api.acme.example/: init, login, register, SMS code,
 * password calls, its pictures and log calls) and the two log hosts. Not the real server: accounts and codes
 * live in memory, and each request's fields are decrypted with the SDK's own CipherUtil.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.Md5Util;

public class AccountRoutes implements StandInServer.Route {

	/** account name → {uid, password, phone, token} */
	private static final Map<String, String[]> accounts = new HashMap<String, String[]>();
	/** phone → {code, token} of the last code sent */
	private static final Map<String, String[]> codes = new HashMap<String, String[]>();
	private static final Random random = new Random();

	/** The SMS code last sent to a phone (what the user would read on it). */
	public static synchronized String codeFor(String phone) {
		return codes.containsKey(phone) ? codes.get(phone)[0] : null;
	}

	@Override
	public synchronized Object answer(String host, String path, Map<String, String> params) throws Exception {
		if ("log.report.acme.example".equals(host)) {
			return new JSONObject().put("state", params.get("_body").startsWith("["));
		}
		if ("netgamelog.acme.example".equals(host)) {
			JSONObject log = new JSONObject(params.get("_body"));
			return new JSONObject().put("code", log.has("data") && log.has("k") ? 0 : 1);
		}
		if (!"api.acme.example".equals(host)) {
			return null;
		}
		String ct = params.get("ct");
		String ac = params.get("ac");
		if ("img".equals(ct)) {
			return picture(params.get("name"));
		}
		if ("log".equals(ct)) {
			boolean ok = "window_log".equals(ac) || Md5Util.md5(params.get("uid") + "#" + params.get("from_id") + "#"
					+ params.get("app_id") + "#" + params.get("mobile") + "#" + params.get("timestamp")).equals(params.get("k"));
			return reply(ok ? 0 : 1, ok ? "ok" : "签名错误");
		}
		if (!"user".equals(ct) || params.get("s") == null) {
			return null;
		}
		String key = CipherUtil.deriveKey(Md5Util.md5(params.get("s")));
		String[] k = CipherUtil.decrypt(params.get("k"), key).split("\\|", -1);
		String[] u = params.get("u") == null ? null : CipherUtil.decrypt(params.get("u"), key).split("\\|", -1);
		if ("init3".equals(ac)) {
			return init(k[0], k[1]);
		}
		if ("init_register".equals(ac)) {
			if (accounts.containsKey(u[0])) {
				return reply(3, "账号已存在");
			}
			if (u[0].length() < 6 || u[0].length() > 20 || u[1].length() < 6) {
				return reply(4, "账号或密码格式错误");
			}
			accounts.put(u[0], new String[] { "" + (10000 + accounts.size()), u[1], "", "" });
			return login(u[0], k[1], "注册成功");
		}
		if ("init_login".equals(ac)) {
			String[] a = accounts.get(u[0]);
			if (a == null) {
				return reply(1, "账号不存在");
			}
			if (!a[1].equals(u[1])) {
				return reply(2, "密码错误");
			}
			return login(u[0], k[1], "登录成功");
		}
		if ("sendyzm".equals(ac)) {
			String phone = isPhone(u[0]) ? u[0] : u[1];
			if (!isPhone(phone)) {
				return reply(1, "手机号码格式错误");
			}
			String token = Md5Util.md5(phone + random.nextLong());
			codes.put(phone, new String[] { "" + (100000 + random.nextInt(900000)), token });
			return "{\"code\":0,\"data\":{\"message\":\"验证码已发送\",\"token\":\"" + token + "\"}}";
		}
		if ("reset".equals(ac)) {
			String phone = isPhone(u[0]) ? u[0] : u[1];
			String account = isPhone(u[0]) ? u[1] : u[0];
			String[] c = codes.get(phone);
			if (c == null || !c[0].equals(u[2]) || !c[1].equals(u[4])) {
				return reply(1, "验证码错误");
			}
			codes.remove(phone);
			String[] a = accounts.get(account);
			if (a == null) {
				a = new String[] { "" + (10000 + accounts.size()), "", "", "" };
				accounts.put(account, a);
			}
			a[2] = "2".equals(u[3]) ? "" : phone;
			a[3] = c[1];
			return "{\"code\":0,\"data\":{\"message\":\"验证成功\",\"uid\":\"" + a[0] + "\"}}";
		}
		if ("resetpwd".equals(ac)) {
			for (String[] a : accounts.values()) {
				if (a[0].equals(u[0])) {
					a[1] = u[1];
					return reply(0, "密码设置成功");
				}
			}
			return reply(1, "用户不存在");
		}
		if ("changepwd".equals(ac)) {
			String[] a = accounts.get(u[2]);
			if (a == null || !(u[1].equals(a[1]) || u[1].equals(a[3]))) {
				return reply(1, "验证失败");
			}
			a[1] = u[3];
			return reply(0, "密码修改成功");
		}
		return null;
	}

	private static boolean isPhone(String s) {
		return s.matches("1\\d{10}");
	}

	static String reply(int code, String message) throws Exception {
		return new JSONObject().put("code", code).put("data", new JSONObject().put("message", message)).toString();
	}

	private static String login(String account, String gameId, String message) throws Exception {
		String[] a = accounts.get(account);
		String time = "" + System.currentTimeMillis() / 1000;
		a[3] = Md5Util.md5(a[0] + "|" + gameId + "|" + time);
		JSONObject data = new JSONObject().put("uid", a[0]).put("time", time).put("sign", a[3]).put("username", account)
				.put("account_id", "a" + a[0]).put("extra", "");
		return new JSONObject().put("code", 0).put("message", message).put("data", data).toString();
	}

	private static String init(String fromId, String gameId) throws Exception {
		if (!gameId.matches("\\d+") || !fromId.matches("\\d+")) {
			return reply(1, "游戏不存在：" + gameId);
		}
		String base = "http://api.acme.example/?game=" + gameId + "&ct=";
		JSONArray list = new JSONArray();
		String[] names = { "攻略", "客服", "论坛", "礼包", "账户", "更多" };
		for (int i = 0; i < names.length; i++) {
			list.put(new JSONObject().put("name", names[i]).put("img", base + "img&name=icon" + i)
					.put("img2", base + "img&name=selected" + i).put("gourl", base + "page&ac=tab" + i).put("view", "0"));
		}
		JSONObject config = new JSONObject().put("game", gameId)
				.put("service", new JSONObject().put("remark", "客服时间 9:00-18:00").put("info",
						new JSONArray().put(new JSONObject().put("name", "客服电话").put("number", "400" + gameId))))
				.put("bbs", base + "page&ac=bbs").put("gonglue", base + "page&ac=gonglue").put("libao", base + "gift&ac=list")
				.put("use_sft", 0).put("mylibao", base + "gift&ac=my").put("xsk", base + "gift&ac=servers")
				.put("receivexsk", base + "gift&ac=card").put("receivelibao", base + "gift&ac=receive")
				.put("money", new JSONObject().put("prompt", "1元=10元宝").put("list",
						new JSONArray().put(new JSONObject().put("id", 10).put("name", "10元").put("message", "100元宝").put("view", "0"))))
				.put("notice", new JSONObject().put("type", "0").put("title", "").put("content", ""))
				.put("list", list);
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("config", config)).toString();
	}

	/** A one-colour square, its colour taken from the name. */
	private static byte[] picture(String name) throws Exception {
		BufferedImage image = new BufferedImage(44, 44, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 44; x++) {
			for (int y = 0; y < 44; y++) {
				image.setRGB(x, y, name.hashCode() & 0xffffff);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
