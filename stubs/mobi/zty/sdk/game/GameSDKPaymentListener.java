/*
 * Plain stand-in for the Muzhi game SDK's payment callback (mobi.zty.sdk.game); not the vendor's code.
 */
package mobi.zty.sdk.game;

public interface GameSDKPaymentListener {
	void onPayCancelled();

	void onPayFinished(int price);
}
