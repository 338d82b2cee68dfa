/*
 * Receives the Tenpay service's result for a TenpayPayment and tells the user the outcome through
 * DialogUtil. For message 100 it URL-decodes the result string and reads statusCode, info and
 * result from the JSON. It shows the success dialog when statusCode is "0" and the failure message
 * otherwise, then logs the three fields. Any other message code shows the failure message.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.account.DialogUtil;
import cn.draritro.sdk.util.LogUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class TenpayResultHandler extends Handler {
    final TenpayPayment payment;
    
    TenpayResultHandler(TenpayPayment payment) {
        super();
        this.payment = payment;
    }
  
    @Override
    public void handleMessage(Message msg) {
        String info = null;
        switch (msg.what) {
            case 100:
                String payResult = (String) msg.obj;
                LogUtil.log("strRet" + payResult);
                // Decodes with the platform default charset; text that is not valid JSON after
                // decoding goes to the catch and shows the failure message.
                String decoded = URLDecoder.decode(payResult);
                LogUtil.log("strRet -- > " + decoded);
                String statusCode = null;
                String result = null;
                try {
                    JSONObject json = new JSONObject(decoded);
                    if (json != null) {
                        // Each field stays null when absent or JSON null, so a reply without
                        // statusCode counts as a failure.
                        if (!json.isNull("statusCode"))
                            statusCode = json.getString("statusCode");
                        if (!json.isNull("info"))
                            info = json.getString("info");
                        if (!json.isNull("result"))
                            result = json.getString("result");
                        // status code "0" means the payment went through
                        if (statusCode != null && "0".equals(statusCode)) {
                            DialogUtil.showPaySuccess(payment.activity);
                        } else {
                            DialogUtil.showMessage(payment.activity, "支付失败，如发现金额被扣，请联系客服，谢谢!", true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtil.showMessage(payment.activity, "支付失败，如发现金额被扣，请联系客服，谢谢!", true);
                }

                // Reached after a parse failure too, in which case fields that were never read log
                // as null.
                payResult = "statusCode = " + statusCode + ", info = " + info + ", result = " + result;
                LogUtil.log("tenpay result -- > " + payResult);
                break;
            default:
                // Any message code other than 100 is treated as a failed payment.
                DialogUtil.showMessage(payment.activity, "支付失败，如发现金额被扣，请联系客服，谢谢!", true);
                break;
        }
    }
}
