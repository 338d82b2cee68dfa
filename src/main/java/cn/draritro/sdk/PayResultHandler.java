/*
 * Receives Alipay results on the thread that created the AlipayPayer and shows the outcome to the
 * user.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.draritro.sdk.account.DialogUtil;

class PayResultHandler extends Handler {
    final AlipayPayer payer;

    PayResultHandler(AlipayPayer payer) {
        this.payer = payer;
    }

    public void handleMessage(Message msg) {


        switch (msg.what) {
            case 1:
                String str = (String) msg.obj;

                String status = payer.parseResultStatus(str);

                // Status 9000 shows the success dialog and 8000 a pending notice; any other
                // status, including the "0" fallback from parseResultStatus, shows the failure
                // message.
                if (TextUtils.equals(status, "9000"))
                    DialogUtil.showPaySuccess(payer.activity);
                else if (TextUtils.equals(status, "8000"))
                    DialogUtil.showMessage(payer.activity, "支付结果确认中...，如发现金额被扣，没有到账，请联系客服，谢谢!", false);
                else
                    DialogUtil.showMessage(payer.activity, "支付失败，如发现金额被扣，请联系客服，谢谢!", true);
                break;
            case 2:
                // A what 2 message is shown as a toast, with the message object appended to a
                // fixed prefix.
                str = "检查结果为：" + msg.obj;
                Toast.makeText(this.payer.activity, str, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }
}
