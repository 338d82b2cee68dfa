/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 lowercase hex digits.
 */
package cn.draritro.sdk.util;

import java.security.MessageDigest;

public class Md5Util {

	public static String md5(String str) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			return CipherUtil.toHex(hash);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
