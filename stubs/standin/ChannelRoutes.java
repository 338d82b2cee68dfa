/*
 * Plain stand-in routes for the own platform server the channel aggregator's SdkManager calls (orders, role data,
 * pay reports). Not a vendor's server.
 */
package standin;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChannelRoutes implements StandInServer.Route {
	/** The role-data reports received, newest last. */
	public static final List<Map<String, String>> roleReports = new ArrayList<Map<String, String>>();
	/** The pay reports received ("data"), newest last. */
	public static final List<String> payReports = new ArrayList<String>();
	private static int orderSeq = 0;

	@Override
	public Object answer(String host, String path, Map<String, String> params) throws Exception {
		if (!"/platform_api/".equals(path) || params.get("channel") == null) {
			return null;
		}
		String ac = params.get("ac");
		JSONObject reply = new JSONObject();
		String uid = params.get("uid");
		if ("order".equals(ac)) {
			if (uid == null || uid.length() == 0 || Integer.parseInt(params.get("amount")) <= 0) {
				return reply.put("code", 1).put("msg", "uid and amount are needed");
			}
			synchronized (ChannelRoutes.class) {
				orderSeq++;
				String orderId = params.get("channel") + System.currentTimeMillis() + orderSeq;
				if ("vivo".equals(params.get("channel"))) {
					byte[] sign = MessageDigest.getInstance("MD5").digest((orderId + params.get("amount") + uid).getBytes("UTF-8"));
					reply.put("vivoOrder", orderId).put("vivoSignature", String.format("%032x", new BigInteger(1, sign)));
				}
				return reply.put("code", 0).put("order_id", orderId).put("amount", params.get("amount"));
			}
		} else if ("role".equals(ac)) {
			if (uid == null || uid.length() == 0) {
				return reply.put("code", 1).put("msg", "uid is needed");
			}
			synchronized (roleReports) {
				roleReports.add(params);
			}
			return reply.put("code", 0).put("role_id", params.get("role_id"));
		} else if ("pay_report".equals(ac)) {
			synchronized (payReports) {
				payReports.add(params.get("data"));
			}
			return reply.put("code", 0).put("data", new JSONObject(params.get("data")));
		}
		return null;
	}
}
