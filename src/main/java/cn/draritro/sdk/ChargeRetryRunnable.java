package cn.draritro.sdk;

/**
 * Starts the quick payment when it is posted; the handler field is not used.
 */
class ChargeRetryRunnable implements Runnable {
	final ChargeHandler handler;
	final WeChatPayment task;

	ChargeRetryRunnable(ChargeHandler handler, WeChatPayment payment) {
		this.handler = handler;
		this.task = payment;
	}

	public void run() {
		this.task.startPay();
	}
}
