package testsupport;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** Lets the main looper (and its clock) run while worker threads and the stand-in server answer. */
public final class Idle {

	private Idle() {
	}

	/** Runs the main looper, 50 ms of its clock a step, until the condition holds or ten seconds pass. */
	public static boolean until(Callable<Boolean> condition) throws Exception {
		// The ten seconds are wall-clock time, not looper time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Moves the looper clock on 50 ms, so delayed posts on the main thread come due.
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}
}
