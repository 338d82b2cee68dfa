package com.cyverex.gameapi;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;
import com.peltetra.framework.java.RSDKIAP;

import java.util.Hashtable;

public class PaymentManager {
	private static PaymentManager mInstance = null;
	public PlatformService platform = null;
	private boolean mPaying = false;

	public static PaymentManager instance() {
		if (mInstance == null) {
			mInstance = new PaymentManager();
		}
		return mInstance;
	}

	/**
	 * Hands the item to the pay plugin; its result reaches the listener as action 11
	 * {"code":..,"data":..}.
	 */
	public String purchase(StoreItem item, final ActionListener listener) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		put(info, "Product_Id", item.productId);
		put(info, "Product_Price", item.price);
		put(info, "Product_Name", item.productName);
		put(info, "Product_Count", item.count);
		put(info, "Role_Id", item.roleId);
		put(info, "Role_Name", item.roleName);
		put(info, "Server_Id", item.serverId);
		put(info, "Product_Type", item.productType);
		put(info, "Coin_Num", item.coinNum);
		put(info, "EXT", item.ext);
		mPaying = true;
		RSDKIAP.getInstance().setListener(new RSDKIAP.PayListener() {
			@Override
			public void onPayResult(int code, String msg) {
				mPaying = false;
				GameAPI.outputResponse(11, GameAPI.formatCppData(code, msg), listener);
			}
		});
		RSDKIAP.getInstance().payForProduct(info);
		return "";
	}

	private static void put(Hashtable<String, String> info, String key, String value) {
		if (value != null) {
			info.put(key, value);
		}
	}

	/**
	 * True while a purchase is open: the exit then waits for it.
	 */
	public boolean onExit() {
		return mPaying;
	}
}
