/*
 * Converts dp to pixels, rounding to the nearest pixel: 10dp at density 1.5 gives 15.5, which is
 * cast to 15.
 */
package cn.draritro.sdk.util;

import android.content.Context;

public class DimenUtil {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
