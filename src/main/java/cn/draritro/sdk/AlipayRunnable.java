/*
 * Runs on its own thread because PayTask.pay blocks until it returns the result string, which is
 * sent to the payer's resultHandler as message what 1.
 */
package cn.draritro.sdk;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    final AlipayPayer payer;
    final String orderInfo;

    AlipayRunnable(AlipayPayer payer, String orderInfo) {
        this.payer = payer;
        this.orderInfo = orderInfo;
    }


    public void run() {


        PayTask payTask = new PayTask(this.payer.activity);
        String result = payTask.pay(this.orderInfo);

        Message message = new Message();
        message.what = 1;
        message.obj = result;
        payer.resultHandler.sendMessage(message);


    }
}
