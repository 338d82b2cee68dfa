/*
 * Plain stand-in routes for the own platform server the channel aggregator's SdkManager calls (orders, role data,
 * pay reports). Not a vendor's server.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChannelRoutes implements StandInServer.Route {
	/** The role-data reports received, newest last. */
	public static final List<Map<String, String>> roleReports = new ArrayList<Map<String, String>>();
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
				return reply.put("code", 0).put("order_id", params.get("channel") + System.currentTimeMillis() + orderSeq)
						.put("amount", params.get("amount"));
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
			return reply.put("code", 0).put("data", new JSONObject(params.get("data")));
		}
		return null;
	}
}
