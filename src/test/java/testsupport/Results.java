package testsupport;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What a test's listeners get, from any thread. */
public final class Results {
	private final List<String> list = new ArrayList<String>();

	public synchronized void add(String result) {
		list.add(result);
	}

	public synchronized void clear() {
		list.clear();
	}

	/** Waits (the main looper running) until this result has come. */
	public void expect(final String result) throws Exception {
		assertTrue(result + " not in " + list, Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				// Same monitor as add and clear.
				synchronized (Results.this) {
					return list.contains(result);
				}
			}
		}));
	}
}
