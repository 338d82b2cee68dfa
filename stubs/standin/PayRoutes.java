/*
 * Plain stand-in for the own SDK's pay order server (http://api.acme.example/: ct alipay_n, tenpay, chinapay,
 * pay&ac=wechat and the card calls yeepay, szfpay, pay&ac=shengfutong). Not the real server: each order is made
 * from the request's fields (decrypted with the SDK's CipherUtil), and nothing is ever paid here.
 */
package standin;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.Md5Util;

public class PayRoutes implements StandInServer.Route {
	private static final Random random = new Random();

	@Override
	public synchronized Object answer(String host, String path, Map<String, String> params) throws Exception {
		String ct = params.get("ct");
		String ac = params.get("ac");
		boolean card = "yeepay".equals(ct) || "szfpay".equals(ct) || "shengfutong".equals(ac);
		if (!"api.acme.example".equals(host) || params.get("p") == null
				|| !(card || "alipay_n".equals(ct) || "tenpay".equals(ct) || "chinapay".equals(ct) || "wechat".equals(ac))) {
			return null;
		}
		String key = CipherUtil.deriveKey(Md5Util.md5(params.get("s")));
		String[] k = CipherUtil.decrypt(params.get("k"), key).split("\\|", -1);
		// account|amount (fen)|server|role|role name|product|(card no|card password|card type|)...
		String[] p = CipherUtil.decrypt(params.get("p"), key).split("\\|", -1);
		if (Integer.parseInt(p[1]) <= 0) {
			return AccountRoutes.reply(2, "充值金额错误");
		}
		String order = Md5Util.md5(k[1] + "|" + p[0] + "|" + p[1] + "|" + random.nextLong());
		if (card) {
			if (!p[6].matches("\\d{10,20}") || !p[7].matches("\\d{6,20}")) {
				return AccountRoutes.reply(3, "卡号或密码错误");
			}
			return AccountRoutes.reply(0, "充值卡（" + p[8] + "）已提交，订单号：" + order + "，请稍后查看到账情况");
		}
		String rand = "" + random.nextInt(1000000);
		String rkey = CipherUtil.deriveKey(Md5Util.md5(rand));
		JSONObject data = new JSONObject();
		if ("alipay_n".equals(ct)) {
			String content = "partner=\"" + k[0] + "\"&out_trade_no=\"" + order + "\"&subject=\"" + p[5] + "\"&total_fee=\""
					+ Integer.parseInt(p[1]) / 100.0 + "\"";
			data.put("content", URLEncoder.encode(content, "UTF-8")).put("sign", Md5Util.md5(content + rkey)).put("rand", rand)
					.put("rsa_alipay_public", CipherUtil.encrypt(Md5Util.md5(k[1] + rkey), rkey));
		} else if ("tenpay".equals(ct)) {
			data.put("token_id", order).put("bargainor_id", "1" + k[1]).put("version_code", "1").put("rand", rand)
					.put("key", CipherUtil.encrypt(Md5Util.md5(order + rkey), rkey));
		} else if ("chinapay".equals(ct)) {
			data.put("tn", order);
		} else {
			JSONObject wx = new JSONObject().put("appid", "wx" + k[1]).put("partnerid", k[0]).put("package", "Sign=WXPay")
					.put("prepayid", order).put("noncestr", rand).put("timestamp", "" + System.currentTimeMillis() / 1000);
			wx.put("sign", Md5Util.md5(wx.toString() + rkey));
			data.put("r", rand).put("d", CipherUtil.encrypt(wx.toString(), rkey));
		}
		return new JSONObject().put("code", 0).put("data", data).toString();
	}
}
