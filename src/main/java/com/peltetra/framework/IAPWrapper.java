package com.peltetra.framework;

import android.content.Context;

import com.peltetra.Util.SdkApi;
import com.peltetra.Util.SdkHttpListener;
import com.peltetra.framework.java.RSDKIAP;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPWrapper {
	public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
		RSDKIAP.getInstance().onPayResult(plugin, code, msg);
	}

	public static Hashtable<String, String> formatPayRequestData(String totalMoney, String roleId, String serverId,
			String sessionId, String productId, String productName, String coinNum, String productType,
			String productCount, String ext) {
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("amount", totalMoney);
		data.put("role_id", roleId);
		data.put("server_id", serverId);
		data.put("session_id", sessionId);
		data.put("product_id", productId);
		data.put("product_name", productName);
		data.put("coin_num", coinNum);
		data.put("product_type", productType);
		data.put("product_count", productCount);
		data.put("ext", ext);
		return data;
	}

	public static void getPayOrderId(Context context, Hashtable<String, String> info, SdkHttpListener listener) {
		SdkApi.requestOrder(context, info, listener);
	}

	/**
	 * Reads the order server's reply {"status":"ok","data":{"order_id":..}}; null otherwise.
	 */
	public static GetOrderIdCallbackDataInfo handlerGetOrderIdDataFromServer(String reply, IPayCallback callback) {
		try {
			JSONObject json = new JSONObject(reply);
			if (!json.getString("status").equals("ok")) {
				return null;
			}
			GetOrderIdCallbackDataInfo info = new GetOrderIdCallbackDataInfo();
			info.orderId = json.getJSONObject("data").getString("order_id");
			return info;
		} catch (JSONException e) {
			return null;
		}
	}
}
