/*
 * Draws a row of five star images from a level of 0 to 10, where every two points light one star.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StarRatingView extends LinearLayout {
	private Context context;

	public StarRatingView(Context context) {
		super(context);
		this.context = context;
		reset();
	}

	/**
	 * Level 3 halves to 1 lit star and 4 unlit.
	 */
	public void reset() {
		setStars(3);
	}

	public void setStars(int level) {
		// Clears the old stars first, so repeated calls replace the row instead of adding to it.
		removeAllViews();
		// Out-of-range levels become 0, which draws five unlit stars.
		if ((level < 0) || (level > 10))
			level = 0; // 0星
		int starNum;
		// Both branches halve with integer division, so odd levels round down: 7 gives 3 lit stars
		// and 2 unlit.
		if (level % 2 == 0)
			starNum = level / 2;
		else
			starNum = level / 2;
		int noStarNum = 5 - starNum;
		for (int i = 0; i < starNum; i++) {
			ImageView star = new ImageView(context);
			Resources res = context.getResources();
			int id = res.getIdentifier("kkk_star_on", "drawable",
					context.getPackageName());
			star.setImageResource(id);
			addView(star);
		}
		for (int i = 0; i < noStarNum; i++) {
			ImageView star = new ImageView(context);
			Resources res = context.getResources();
			int id = res.getIdentifier("kkk_star_off", "drawable",
					context.getPackageName());
			star.setImageResource(id);
			addView(star);
		}
	}
}
