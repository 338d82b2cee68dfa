/*
 * An id and name pair, filled in directly through its public fields.
 */
package cn.draritro.sdk.entry;

/**
 * 新手卡的服务器
 */
public class GiftItem {
	public String id;
	public String name;
}
