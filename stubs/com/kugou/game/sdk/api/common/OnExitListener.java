/*
 * Plain stand-in for the KuGou game SDK's exit callback; not the vendor's code.
 */
package com.kugou.game.sdk.api.common;

public interface OnExitListener {
	void exitGame();
}
