package cn.draritro.sdk.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

	public static Drawable createShape(int color, int radius, int stroke) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		drawable.setStroke(stroke, color);
		return drawable;
	}
}
