/*
 * One balance-exchange option: a numeric id, a name, a message and a view string.
 */
package cn.draritro.sdk.entry;

/**
 * 兑换余额项
 */
public class MoneyItem {
	public int id;
	public String name;
	public String message;
	public String view;
}
