/*
 * Encrypts and decrypts request fields with AES and holds the hex, phone and code helpers shared
 * across the SDK. Encrypt and decrypt must be given the same key from deriveKey.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求字段加密：AES，密钥由 md5 派生，密文为十六进制（可直接放进 URL）
 */
public class CipherUtil {

	public static String deriveKey(String md5) {
		// Takes hex digits 8 to 23 of an md5 string, giving 16 ASCII characters and so a 16-byte
		// AES-128 key; the input needs at least 24 characters.
		return md5.substring(8, 24);
	}

	public static String encrypt(String plain, String key) {
		try {
			return toHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String decrypt(String data, String key) {
		try {
			// Each pair of hex digits becomes one byte; with an odd length the last digit is
			// ignored, and a non-hex pair throws and is rethrown unchecked.
			byte[] bytes = new byte[data.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
			}
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return cipher;
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xff makes byte -1 print as ff rather than ffffffff.
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		return sb.toString();
	}

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	public static boolean checkPhone(String phone, Context context) {
		// Accepts exactly 11 digits starting with 1; anything else shows a toast and returns
		// false.
		if (phone == null || !phone.matches("1\\d{10}")) {
			ToastUtil.show(context, "请输入正确的手机号码");
			return false;
		}
		return true;
	}

	public static boolean checkCode(String code, Context context) {
		if (code == null || !code.matches("\\d{4,6}")) {
			ToastUtil.show(context, "请输入正确的验证码");
			return false;
		}
		return true;
	}
}
