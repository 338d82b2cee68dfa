/*
 * Sends form-encoded POSTs to one server URL chosen by channel and action, for orders, role data,
 * pay reports and 360 users. Every public method goes through post, which returns the reply text
 * or null. The singleton keeps only the application context.
 */
package cn.draritro.commonsdk.api;

import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The own server's order, role-data and pay-report calls. Each call blocks, so it runs on a worker
 * thread; the reply text is returned, or null when the request failed.
 */
public class SdkManager {
	private static final String SERVER_URL = "http://netgame.sdkhost.example/platform_api/?channel=";
	private static SdkManager instance;
	private Context context;

	private SdkManager(Context context) {
		// The application context, so the singleton does not keep an activity alive.
		this.context = context.getApplicationContext();
	}

	public static synchronized SdkManager getInstance(Context context) {
		if (instance == null) {
			instance = new SdkManager(context);
		}
		return instance;
	}

	/**
	 * The reply is json with "order_id".
	 */
	public String createOrder(CommonSdkChargeInfo chargeInfo, String channel) {
		// Amount is sent as given, in fen. A null field is sent as an empty value.
		return post(channel, "order", "uid", chargeInfo.getUid(), "amount", "" + chargeInfo.getAmount(),
				"rate", "" + chargeInfo.getRate(), "product_id", chargeInfo.getProductId(),
				"product_name", chargeInfo.getProductName(), "role_id", chargeInfo.getRoleId(),
				"role_name", chargeInfo.getRoleName(), "server_id", chargeInfo.getServerId(),
				"callback_info", chargeInfo.getCallBackInfo(), "package", context.getPackageName());
	}

	public void submitExtendData(String uid, CommonSdkExtendData data, String onlineTime, String channel) {
		// The reply is not returned; a failed send is only printed.
		post(channel, "role", "uid", uid, "role_id", data.getRoleId(), "role_name", data.getRoleName(),
				"role_level", data.getRoleLevel(), "server_id", data.getServceId(), "server_name", data.getServceName(),
				"user_money", data.getUserMoney(), "vip_level", data.getVipLevel(), "online_time", onlineTime);
	}

	public void reportPayResult(String channel, JSONObject result) {
		post(channel, "pay_report", "data", result.toString());
	}

	/**
	 * The 360 user of an access token: json with "id" and "name".
	 */
	public String getQihooUser(String accessToken) {
		// The channel is fixed to "360" here, whatever the caller's channel.
		return post("360", "user", "access_token", accessToken);
	}

	/**
	 * params alternate key and value. An odd count reads past the end, and that exception is
	 * caught, so the call gives null.
	 */
	private String post(String channel, String action, String... params) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < params.length; i += 2) {
				// For example, ("uid","7","amount","600") gives "uid=7&amount=600", and a null
				// value gives "uid=".
				body.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			// For example, channel "3g" and action "order" give SERVER_URL + "3g&ac=order".
			HttpURLConnection conn = (HttpURLConnection) new URL(SERVER_URL + channel + "&ac=" + action).openConnection();
			// Ten-second connect and read limits; a timeout is caught below and also gives null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 gives null, the same as a network failure, so callers
			// cannot tell them apart.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(buf)) > 0) {
				reply.write(buf, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
