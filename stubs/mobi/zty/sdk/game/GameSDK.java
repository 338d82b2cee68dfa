/*
 * Plain stand-in for the Muzhi game SDK (mobi.zty.sdk.game.GameSDK); not the vendor's code.
 * Login answers for the account in `user` (none: the player cancelled). Pay answers unpaid (cancelled)
 * unless a test sets `paid`.
 */
package mobi.zty.sdk.game;

import java.util.UUID;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

public class GameSDK {
	public static String user;
	public static boolean paid;
	private static GameSDK instance;
	private final Activity activity;
	private final GameSDKLoginListener loginListener;
	private boolean loggedIn;

	private GameSDK(Activity activity, GameSDKLoginListener loginListener) {
		this.activity = activity;
		this.loginListener = loginListener;
	}

	public static void initSDK(Activity activity, GameSDKLoginListener listener, boolean debug) {
		instance = new GameSDK(activity, listener);
	}

	public static GameSDK getInstance() {
		return instance;
	}

	public static void Login(Activity activity) {
		instance.loggedIn = !TextUtils.isEmpty(user);
		if (instance.loggedIn) {
			instance.loginListener.onLoginSucess(UUID.randomUUID().toString(), Math.abs(user.hashCode()), "0");
		} else {
			instance.loginListener.onLoginCancelled();
		}
	}

	public static void startPay(Activity activity, String serverId, int level, String serverName, String roleName,
			String orderId, String ext, int amount, int rate, String productName, GameSDKPaymentListener listener) {
		if (paid && instance.loggedIn && !TextUtils.isEmpty(orderId)) {
			listener.onPayFinished(amount);
		} else {
			listener.onPayCancelled();
		}
	}

	public void makeToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
