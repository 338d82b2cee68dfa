/*
 * Starts an Alipay payment for a server-prepared order and reads the status from the result. pay
 * joins the URL-decoded alipayContent with the server signature and sign type, then runs
 * AlipayRunnable on a new thread. That runnable posts the SDK result to resultHandler, which calls
 * parseResultStatus. resultHandler is built with this object, so it delivers on the Looper of the
 * thread that constructs it.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.os.Handler;

import cn.draritro.sdk.entry.EmptyBean;
import cn.draritro.sdk.entry.PayOrder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class AlipayPayer {
    Activity activity;
    private PayOrder order;
    Handler resultHandler = new PayResultHandler(this);
    private EmptyBean orderModel;

    public AlipayPayer(Activity activity, PayOrder order) {
        this.activity = activity;
        this.order = order;
        this.orderModel = new EmptyBean();
    }

    // Returns the text between "target={" and the last "}" of source
    private String concatSignPart(String source, String target) {
        String desc = "={";
        // For "resultStatus={9000}" with target "resultStatus", n is 0, the start index is 14, and
        // the text up to the last brace is "9000"; a missing "={" or "}" makes substring throw.
        int n = source.indexOf(target + desc);
        return source.substring((target + desc).length() + n, source.lastIndexOf("}"));
    }

    private String getSignType() {
        String str = "";
        try {

            str = "sign_type=\"RSA\"";

            return str;
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    public String parseResultStatus(String result) {
        try {

            String res = "resultStatus";

            String[] segments = result.split(";");
            for (String segment : segments) {
                if (segment.startsWith(res)) {
                    return concatSignPart(segment, res);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no segment starts with "resultStatus" or when parsing threw, for example on
        // a null result; PayResultHandler treats "0" as a failed payment.
        return "0";
    }

    public void pay() {

        String signedData = this.order.alipaySign;

        try {
            String decodedData = URLDecoder.decode(this.order.alipayContent, "UTF-8");

            // Gives content + &sign="<signature>"&sign_type="RSA", with the signature wrapped in
            // quotes.
            String signedInfo = decodedData + "&sign=\"" + signedData + "\"&" + getSignType();

            Runnable paymentTask = new AlipayRunnable(this, signedInfo);

            Thread payThread = new Thread(paymentTask);
            payThread.start();
            return;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
