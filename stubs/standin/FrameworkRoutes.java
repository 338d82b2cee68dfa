/*
 * Plain stand-in routes for the plugin framework's servers (login token, order, sim pay). Not a vendor's server.
 */
package standin;

import java.util.Map;

class FrameworkRoutes implements StandInServer.Route {

	@Override
	public Object answer(String host, String path, Map<String, String> params) {
		return null;
	}
}
