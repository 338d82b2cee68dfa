/*
 * Parses a payment order reply into the fields one payment channel needs, chosen by a numeric pay
 * type. parseOrder reads the shared code and the optional message. Only when code is 0 does it
 * pass the data object to one channel parser, which fills the same PayOrder. Three channels carry
 * an encrypted value: a random string from the reply is hashed with Md5Util, turned into a key by
 * CipherUtil.deriveKey, and then used to decrypt that value.
 */
package cn.draritro.sdk.entry;

import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.Md5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrder {
    /**
     * Stays -1 when the reply cannot be parsed as a JSON object or lacks "code".
     */
    public int code = -1;
    public String message = "";
    //支付宝
    public String alipaySign;
    public String alipayContent;
    public String signKey;
    public String rand;


    //财付通
    public String bargainorId;
    public String wxVersionCode;
    public String tokenId;
    //银联支付
    public String unionPayTn;
    //微信支付
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String wxSign;
    public String appId;
    public String partnerId;

    /**
     * Returns null for null input or when the type-2 parser finds no "sign". Otherwise it returns
     * an order, possibly partly filled. A missing "data" object leaves code set and message empty.
     * A type outside 2 to 6 leaves only code and message filled.
     */
    public static PayOrder parseOrder(String jsonStr, int payType) {
        PayOrder order = null;
        if (jsonStr == null) return order;
        try {
            order = new PayOrder();
            JSONObject jsonObject = new JSONObject(jsonStr);
            order.code = jsonObject.getInt("code");
            JSONObject dataObject = jsonObject.getJSONObject("data");
            if (dataObject.has("message")) {
                order.message = dataObject.getString("message");
            }
            if (order.code == 0) {
                switch (payType) {
                case 2:
                    order = parseAlipay(dataObject, order);
                    break;
                case 3:
                    order = parseTenpay(dataObject, order);
                    break;
                case 4:
                case 5:
                    order = parseUnionPay(dataObject, order);
                    break;
                case 6:
                    order = parseWxPay(dataObject, order);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Reads the random value "r" and the ciphertext "d". The decrypted text must itself be a JSON
     * object holding the seven fields below. A JSONException stops the filling, but the order is
     * still returned.
     */
    private static PayOrder parseWxPay(JSONObject dataObject, PayOrder order) {
        try {
            String r = dataObject.getString("r");
            String vcode = Md5Util.md5(r);//md5
            String key = CipherUtil.deriveKey(vcode);// 解密密钥
            String data = dataObject.getString("d");
            String json = CipherUtil.decrypt(data, key);
            JSONObject wxObject = new JSONObject(json);
            order.appId = wxObject.getString("appid");
            order.partnerId = wxObject.getString("partnerid");
            order.packageValue = wxObject.getString("package");
            order.prepayId = wxObject.getString("prepayid");
            order.nonceStr = wxObject.getString("noncestr");
            order.timeStamp = wxObject.getString("timestamp");
            order.wxSign = wxObject.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    private static PayOrder parseUnionPay(JSONObject dataObject, PayOrder order) {
        try {
            order.unionPayTn = dataObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Fields are read in order, so a missing "rand" or "key" leaves signKey null while earlier
     * fields stay set. The decrypted key is trimmed of surrounding whitespace.
     */
    private static PayOrder parseTenpay(JSONObject dataObject, PayOrder order) {
        try {
            order.tokenId = dataObject.getString("token_id");
            order.bargainorId = dataObject.getString("bargainor_id");
            order.wxVersionCode = dataObject.getString("version_code");
            order.rand = dataObject.getString("rand");
            String key = CipherUtil.deriveKey(Md5Util.md5(order.rand));
            order.signKey = CipherUtil.decrypt(dataObject.getString("key"), key).trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    private static PayOrder parseAlipay(JSONObject dataObject, PayOrder order) {
        // An absent "sign" returns null instead of the order. parseOrder passes that null back to
        // its caller, dropping the code and message.
        if (!dataObject.has("sign")) return null;
        try {
            order.alipaySign = dataObject.getString("sign");
            order.alipayContent = dataObject.getString("content");
            order.rand = dataObject.getString("rand");
            String key = CipherUtil.deriveKey(Md5Util.md5(order.rand));
            order.signKey = CipherUtil.decrypt(dataObject.getString("rsa_alipay_public"), key).trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

}
