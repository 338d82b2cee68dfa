package testsupport;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.ChannelRoutes;

/** What the stand-in server got from the channels. */
public final class Reports {

	private Reports() {
	}

	/** Waits until the server has a role report of this user on this channel. */
	public static boolean role(final String channel, final String uid) throws Exception {
		return Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				// Reads the list under its own lock. A report added at the same time cannot break
				// the loop if the adder locks it too.
				synchronized (ChannelRoutes.roleReports) {
					for (Map<String, String> r : ChannelRoutes.roleReports) {
						// Called on the given strings, so a report without these keys just does
						// not match. channel and uid must not be null.
						if (channel.equals(r.get("channel")) && uid.equals(r.get("uid"))) {
							return true;
						}
					}
				}
				return false;
			}
		});
	}
}
