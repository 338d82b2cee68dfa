/*
 * Lazily created singleton around a fixed pool of three threads; tasks beyond three wait in a
 * queue until a thread is free.
 */
package cn.draritro.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台线程池
 */
public class TaskExecutor {
	private static TaskExecutor instance;
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * synchronized so that two first callers cannot build two pools.
	 */
	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}

	public ExecutorService getExecutor() {
		return executor;
	}
}
