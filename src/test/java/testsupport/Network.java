package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import org.robolectric.shadows.ShadowNetworkInfo;

/** A Wi-Fi network as on a device: Robolectric's default one has no type name, and ApiClient then makes no HTTP client. */
public final class Network {

	private Network() {
	}

	public static void wifi(Context context) {
		// Connected, type Wi-Fi, subtype 0, available, not roaming.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
		// Gives the network extra info, as the class comment says a device's Wi-Fi has.
		shadowOf(wifi).setExtraInfo("wifi");
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
	}

	public static void none(Context context) {
		// No active network, as on a device without a connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
