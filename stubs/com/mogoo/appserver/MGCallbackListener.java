/*
 * Plain stand-in for the Mogoo SDK's init callback; not the vendor's code. Code 200 = ready.
 */
package com.mogoo.appserver;

public interface MGCallbackListener {
	void callback(int code, String message);
}
