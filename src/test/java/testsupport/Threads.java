package testsupport;

import static org.junit.Assert.fail;

/** The worker threads the channels start. */
public final class Threads {

	private Threads() {
	}

	/** Fails unless, within two seconds, no live thread runs code of the class with this simple name. */
	public static void ended(String task) throws Exception {
		long end = System.currentTimeMillis() + 2000;
		while (true) {
			boolean running = false;
			// Includes the calling thread, which must not be running the task's code itself.
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					// The leading dot keeps "Task" from matching "MyTask". A nested class
					// ("Outer$Task") or a class with no package never matches.
					running |= frame.getClassName().endsWith("." + task);
				}
			}
			if (!running) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail(task + " is still running");
			}
			Thread.sleep(20);
		}
	}
}
