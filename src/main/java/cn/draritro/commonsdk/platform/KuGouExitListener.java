/*
 * Handles the confirmed exit that KuGouAdapter.destroy requests: when the platform calls exitGame,
 * the KuGou platform is released.
 */
package cn.draritro.commonsdk.platform;

import com.kugou.game.sdk.api.common.OnExitListener;
import com.kugou.game.sdk.api.online.KGPlatform;

class KuGouExitListener implements OnExitListener {
	final KuGouAdapter owner;

	KuGouExitListener(KuGouAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void exitGame() {
		KGPlatform.release(true);
	}
}
