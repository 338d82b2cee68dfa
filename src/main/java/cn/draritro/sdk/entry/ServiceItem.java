/*
 * A customer-service contact: a name and a number.
 */
package cn.draritro.sdk.entry;

/**
 * 客服联系方式
 */
public class ServiceItem {
	public String name;
	public String number;
}
