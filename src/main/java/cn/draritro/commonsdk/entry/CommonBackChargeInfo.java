/*
 * toString gives statusCode and desc as JSON, both quoted as strings.
 */
package cn.draritro.commonsdk.entry;

public class CommonBackChargeInfo {
	public int statusCode;
	public String desc;

	@Override
	public String toString() {
		return "{\"statusCode\":\"" + this.statusCode + "\", \"desc\":\"" + this.desc + "\"}";
	}
}
