/*
 * A scroll listener that loads the next page when scrolling stops with the last row visible.
 */
package cn.draritro.sdk.account;

import android.view.View;
import android.widget.AbsListView;

/**
 * 更多游戏列表翻到底部时加载下一页
 */
class MoreListScrollListener implements AbsListView.OnScrollListener {
	final TabPageView pageView;

	MoreListScrollListener(TabPageView pageView) {
		this.pageView = pageView;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer row, so this fires when the footer is the last visible
		// position.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
			pageView.footerView.setVisibility(View.VISIBLE);
			// Incremented before the request, so from 1 the task asks for page "2".
			pageView.pageIndex++;
			new LoadPageTask(pageView, pageView.activity, "" + pageView.pageIndex).execute(new Void[0]);
		}
	}
}
