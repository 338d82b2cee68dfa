package cn.draritro.sdk.util;

import java.util.Random;

public class RandomUtil {
	private static final Random random = new Random();

	public static String createSeed() {
		return System.currentTimeMillis() + "" + random.nextInt(100000);
	}

	public static String createRand() {
		return "" + (100000 + random.nextInt(900000));
	}
}
