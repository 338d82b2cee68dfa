/*
 * Plain stand-in for the Mogoo SDK's dialog error; not the vendor's code.
 */
package com.mogoo.error;

public class DialogError extends Exception {
}
