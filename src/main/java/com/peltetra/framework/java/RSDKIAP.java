package com.peltetra.framework.java;

import com.peltetra.framework.InterfaceIAP;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Passes the game's purchases to the loaded pay plugin, and its results
 * (IAPWrapper.onPayResult) to the game's listener.
 */
public class RSDKIAP {
	public interface PayListener {
		void onPayResult(int code, String msg);
	}

	private static RSDKIAP mInstance = null;
	final List<InterfaceIAP> mPlugins = new ArrayList<InterfaceIAP>();
	private PayListener mListener = null;

	public static RSDKIAP getInstance() {
		if (mInstance == null) {
			mInstance = new RSDKIAP();
		}
		return mInstance;
	}

	public void setListener(PayListener listener) {
		mListener = listener;
	}

	public void onPayResult(InterfaceIAP plugin, int code, String msg) {
		if (mListener != null) {
			mListener.onPayResult(code, msg);
		}
	}

	public ArrayList<String> getPluginId() {
		ArrayList<String> ids = new ArrayList<String>();
		for (InterfaceIAP plugin : mPlugins) {
			ids.add(plugin.getPluginId());
		}
		return ids;
	}

	public void payForProduct(Hashtable<String, String> info) {
		mPlugins.get(0).payForProduct(info);
	}
}
