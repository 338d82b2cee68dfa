package cn.draritro.sdk;

/**
 * Starts the WeChat payment when it is posted; the handler field is not used.
 */
class WeChatPayRunnable implements Runnable {
	final ChargeHandler handler;
	final WeChatPayment payment;

	WeChatPayRunnable(ChargeHandler handler, WeChatPayment payment) {
		this.handler = handler;
		this.payment = payment;
	}

	/**
	 * Starts the payment on whatever thread this runnable is posted to.
	 */
	public void run() {
		this.payment.startPay();
	}
}
