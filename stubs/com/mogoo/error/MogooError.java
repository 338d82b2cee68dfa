/*
 * Plain stand-in for the Mogoo SDK's error; not the vendor's code.
 */
package com.mogoo.error;

public class MogooError extends Exception {
	public MogooError(String message) {
		super(message);
	}

	public String getMErrorMessage() {
		return getMessage();
	}
}
