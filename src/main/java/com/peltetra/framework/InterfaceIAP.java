package com.peltetra.framework;

import java.util.Hashtable;

/**
 * A pay plugin. payForProduct reads the keys Product_Id, Product_Price, Product_Name,
 * Product_Count, Role_Id, Role_Name, Server_Id, Product_Type, Coin_Num and EXT.
 */
public interface InterfaceIAP {
	String getOrderId();

	String getPluginId();

	String getPluginVersion();

	String getSDKVersion();

	void payForProduct(Hashtable info);

	void setDebugMode(boolean debug);
}
