/*
 * Plain stand-in for Cocos2d-x's GL view, not the engine's code: it offers only getInstance() and
 * queueEvent(Runnable), and runs the queued events one after another on its own "GL" thread.
 */
package org.cocos2dx.lib;

import java.util.concurrent.LinkedBlockingQueue;

public class Cocos2dxGLSurfaceView {
	private static Cocos2dxGLSurfaceView mInstance = new Cocos2dxGLSurfaceView();
	private final LinkedBlockingQueue<Runnable> mEvents = new LinkedBlockingQueue<Runnable>();

	private Cocos2dxGLSurfaceView() {
		Thread glThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						mEvents.take().run();
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "GLThread");
		glThread.setDaemon(true);
		glThread.start();
	}

	/**
	 * Never null here, unlike Cocos2d-x before view creation.
	 */
	public static Cocos2dxGLSurfaceView getInstance() {
		return mInstance;
	}

	public void queueEvent(Runnable event) {
		mEvents.add(event);
	}
}
