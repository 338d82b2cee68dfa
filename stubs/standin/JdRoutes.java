/*
 * Plain stand-in for the JD game server (https://sdk.23youxi.com/portUser.do); not the vendor's server.
 * gameServerLogin answers the user of a session the stand-in JD SDK opened, when cpId, gameId and paramSign
 * (MD5 of cpId + sid + gameId + appKey) fit that session.
 */
package standin;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class JdRoutes implements StandInServer.Route {
	/** sid -> { user, gameId, appKey } */
	public static final Map<String, String[]> sessions = new ConcurrentHashMap<String, String[]>();

	@Override
	public Object answer(String host, String path, Map<String, String> params) throws Exception {
		if (!"sdk.23youxi.com".equals(host) || !"/portUser.do".equals(path)) {
			return null;
		}
		JSONObject reply = new JSONObject();
		String[] session = sessions.get(String.valueOf(params.get("sid")));
		if (!"gameServerLogin".equals(params.get("method")) || session == null || !session[1].equals(params.get("gameId"))) {
			return reply.put("code", 1).put("msg", "sid invalid");
		}
		byte[] md5 = MessageDigest.getInstance("MD5").digest(
				(params.get("cpId") + params.get("sid") + session[1] + session[2]).getBytes("UTF-8"));
		if (!String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(params.get("paramSign"))) {
			return reply.put("code", 2).put("msg", "sign error");
		}
		JSONObject user = new JSONObject().put("userId", String.valueOf(Math.abs(session[0].hashCode()))).put("userName", session[0]);
		return reply.put("code", 0).put("data", user.toString());
	}
}
