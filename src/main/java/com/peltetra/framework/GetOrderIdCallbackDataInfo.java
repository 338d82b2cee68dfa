package com.peltetra.framework;

public class GetOrderIdCallbackDataInfo {
	public String orderId;
}
