/*
 * Plain stand-in for the Muzhi game SDK's login callback (mobi.zty.sdk.game); not the vendor's code.
 */
package mobi.zty.sdk.game;

public interface GameSDKLoginListener {
	void onLoginCancelled();

	void onLoginSucess(String sessionId, int userId, String sex);
}
