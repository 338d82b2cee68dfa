/*
 * Plain stand-in for the Zhiyou SDK's pay order, written from this project's calls; not the vendor's code.
 */
package com.zhiyou.common;

public class PayData {
	public String appName;
	public String appNickName;
	public String customTradeNum;
	public String productId;
	public String productName;
	public String moneyAmount;
	public String goodsNum;
	public String exchangeRate;
	public String moneyUnit;
	public String subChannel;
	public String serverId;
	public String appExt;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppNickName(String appNickName) {
		this.appNickName = appNickName;
	}

	public void setCustomTradeNum(String customTradeNum) {
		this.customTradeNum = customTradeNum;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setMoneyUnit(String moneyUnit) {
		this.moneyUnit = moneyUnit;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setAppExt(String appExt) {
		this.appExt = appExt;
	}
}
