/*
 * Plain stand-in route for the app server's 360 user check (channel=360&ac=user on the own platform server): it
 * answers the user an access token of the stand-in 360 SDK (stubs/com/qihoo) stands for. Not a vendor's server.
 */
package standin;

import java.util.Map;

import org.json.JSONObject;

class QihooRoutes implements StandInServer.Route {

	@Override
	public Object answer(String host, String path, Map<String, String> params) throws Exception {
		if (!"/platform_api/".equals(path) || !"360".equals(params.get("channel")) || !"user".equals(params.get("ac"))) {
			return null;
		}
		String token = params.get("access_token");
		if (token == null || !token.startsWith("360.") || token.length() == 4) {
			return new JSONObject().put("code", 1).put("msg", "invalid access_token");
		}
		String account = token.substring(4);
		return new JSONObject().put("code", 0).put("id", account).put("name", account);
	}
}
