/*
 * Loads the next page of the gift list when scrolling stops at the bottom. Each idle stop with the
 * last row visible shows the footer, raises pageIndex and calls loadPage, so pageIndex 1 becomes 2
 * on the first such stop and 3 on the next.
 */
package cn.draritro.sdk.account;

import android.view.View;
import android.widget.AbsListView;

class TabScrollListener implements AbsListView.OnScrollListener
{
  TabScrollListener(GiftPage page) {
	  this.page = page;
  }
  final GiftPage page;
  
  public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// With a count of 21, the check passes once position 20 is the last one visible.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				this.page.footerView.setVisibility(View.VISIBLE);
				this.page.pageIndex++;
				this.page.loadPage(this.page.context, this.page.pageIndex);
			}
			break;
		default:
			break;
		}
	}
}
