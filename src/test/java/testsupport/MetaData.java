package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

/** Sets the app's manifest meta-data (e.g. 3KWAN_Platform_ChanleId) as the code reads it through the PackageManager. */
public final class MetaData {

	private MetaData() {
	}

	/**
	 * Gives the stored bundle itself, so puts into it change what the app then reads.
	 */
	public static Bundle get() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's mutable package info is the record its PackageManager answers from.
		ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		// A manifest without meta-data leaves this null; the new bundle lets later puts show.
		if (info.metaData == null) {
			info.metaData = new Bundle();
		}
		return info.metaData;
	}

	/** The platform channel (a CommonSdkChanleId value) and the sub-channel. */
	public static void channel(int platformChanleId, int chanleId) {
		get().putInt("3KWAN_Platform_ChanleId", platformChanleId);
		get().putInt("3KWAN_ChanleId", chanleId);
	}
}
