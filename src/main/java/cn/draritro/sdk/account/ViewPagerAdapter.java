/*
 * A PagerAdapter over a fixed list of page views. Each view serves as its own page key, so
 * isViewFromObject is an identity check.
 */
package cn.draritro.sdk.account;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 标签页的页面
 */
class ViewPagerAdapter extends PagerAdapter {
	final TabPageView pageView;
	private List pages;

	ViewPagerAdapter(TabPageView pageView, List pages) {
		this.pageView = pageView;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View page = (View) pages.get(position);
		// Skips adding a page that is still attached, since addView throws for a child that
		// already has a parent.
		if (page.getParent() == null) {
			((ViewGroup) container).addView(page);
		}
		return page;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}
}
