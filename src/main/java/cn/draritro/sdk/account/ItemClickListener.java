/*
 * A click listener bound to one tab index; a click moves the TabPageView's pager to that page.
 */
package cn.draritro.sdk.account;

import android.view.View;

/**
 * 点击标签切换到对应页面
 */
class ItemClickListener implements View.OnClickListener {
	final TabPageView pageView;
	final int index;

	ItemClickListener(TabPageView pageView, int index) {
		this.pageView = pageView;
		this.index = index;
	}

	public void onClick(View view) {
		pageView.pager.setCurrentItem(index);
	}
}
