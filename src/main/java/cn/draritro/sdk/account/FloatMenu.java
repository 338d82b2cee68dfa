/*
 * Builds a horizontal popup with one square button for each bannerList entry, from the login info,
 * whose view field is "0". Each button opens AccountActivity with its position among the shown
 * buttons as the "index" extra. It then closes the popup through FloatWindowManager.
 */
package cn.draritro.sdk.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.FloatWindowManager;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.entry.AdItem;
import cn.draritro.sdk.util.DimenUtil;
import cn.draritro.sdk.util.FileUtil;

import java.util.List;

/**
 * 浮标菜单: 每个显示的 (view 为 "0") 广告项一个 44dp 按钮, 点击打开用户中心的对应标签页
 */
public class FloatMenu {
	public FloatMenu(Activity activity) {
	}

	public PopupWindow buildPopup(final Activity activity, int[] position, String fromId, String gameId) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setBackgroundColor(0xcc333333);
		int size = DimenUtil.dip2px(activity, 44);
		List ads = KkkService.getLoginInfo(activity).bannerList;
		// Counts shown buttons, so it falls behind i once an entry is skipped.
		int tab = 0;
		for (int i = 0; i < ads.size(); i++) {
			AdItem ad = (AdItem) ads.get(i);
			if (!ad.view.equals("0")) {
				continue;
			}
			TextView item = new TextView(activity);
			item.setText(ad.name);
			item.setTextColor(0xffffffff);
			item.setGravity(Gravity.CENTER);
			// The icon file is looked up by position in the full list, not by button position:
			// with views "0","1","0", the second button loads the icon for i = 2 but opens index
			// 1.
			Bitmap icon = FloatWindowManager.loadBitmap(activity, FileUtil.getIconFile(i, ad.img));
			if (icon != null) {
				item.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), icon));
			}
			final int index = tab++;
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, AccountActivity.class).putExtra("index", index));
					FloatWindowManager.dismissPopup();
				}
			});
			layout.addView(item, size, size);
		}
		// The width fits the buttons exactly; with no shown entries the popup is 0 wide.
		return new PopupWindow(layout, size * tab, size);
	}
}
