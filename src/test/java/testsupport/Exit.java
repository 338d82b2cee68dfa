package testsupport;

import java.security.Permission;

/** Catches the System.exit a button calls to end the game. */
public final class Exit {

	private Exit() {
	}

	/** Runs the action and answers the status it ended with through System.exit (null: it did not). */
	public static Integer status(Runnable action) {
		final Integer[] status = new Integer[1];
		SecurityManager old = System.getSecurityManager();
		// checkPermission is overridden to allow everything, so only exit is stopped. The finally
		// block can then put the old manager back.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
			return null;
		} catch (SecurityException e) {
			// A SecurityException without a recorded exit code is the action's own and goes on to
			// the caller.
			if (status[0] == null) {
				throw e;
			}
			return status[0];
		} finally {
			// Restored on every path, so later tests run under the earlier manager.
			System.setSecurityManager(old);
		}
	}
}
