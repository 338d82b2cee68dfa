/*
 * Plain stand-in routes for the plugin framework's servers (login token, order, sim pay). Not a vendor's server.
 * The login token server (developer info oauthLoginServer = http://127.0.0.1/rsdk/login) and the order server
 * (order_url = http://127.0.0.1/rsdk/order) share the app's private key PRIVATE_KEY with the game. The sim pay
 * server answers unpaid unless a test sets paid.
 */
package standin;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class FrameworkRoutes implements StandInServer.Route {
	public static final String PRIVATE_KEY = "rsdk_private_key";
	public static volatile boolean paid = false;
	private static final Set<String> orders = new HashSet<String>();
	private static int nextOrder = 1000;

	@Override
	public Object answer(String host, String path, Map<String, String> params) throws Exception {
		if (path.equals("/rsdk/login")) {
			JSONObject login = new JSONObject(params.get("rsdk_param"));
			String pid = login.optString("pid");
			if (!PRIVATE_KEY.equals(params.get("private_key")) || pid.isEmpty()) {
				return new JSONObject().put("status", "fail");
			}
			String server = login.getString("sdkserver_name");
			return new JSONObject().put("status", "ok").put("ext", server + "_" + pid)
					.put("pid_prefix", server.toUpperCase() + "_").put("user_type", login.optString("userType"));
		}
		if (path.equals("/rsdk/order")) {
			JSONObject order = new JSONObject(new String(Base64.getDecoder().decode(params.get("json_data")), "UTF-8"));
			String[] keys = new String[order.length()];
			int i = 0;
			for (Iterator<String> it = order.keys(); it.hasNext();) {
				keys[i++] = it.next();
			}
			Arrays.sort(keys);
			StringBuilder signed = new StringBuilder();
			for (String key : keys) {
				signed.append(order.getString(key));
			}
			if (!md5(signed + PRIVATE_KEY).equals(params.get("token"))) {
				return new JSONObject().put("status", "fail").put("msg", "bad token");
			}
			String orderId;
			synchronized (orders) {
				orderId = order.getString("product_id") + "_" + nextOrder++;
				orders.add(orderId);
			}
			return new JSONObject().put("status", "ok").put("data", new JSONObject().put("order_id", orderId));
		}
		if ("sim.simserver.example".equals(host) && path.equals("/api/pay/exec")) {
			synchronized (orders) {
				if (!orders.contains(params.get("cp_order_id"))) {
					return new JSONObject().put("errMsg", "no such order");
				}
			}
			return new JSONObject().put("errMsg", paid ? "success" : "unpaid");
		}
		return null;
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
