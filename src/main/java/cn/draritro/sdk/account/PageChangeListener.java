/*
 * Keeps the tab bar in step with the ViewPager. On page selection it stores the position in
 * currentTab, highlights the matching tab, resets all the others and lets loadTab fill that page.
 */
package cn.draritro.sdk.account;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
  PageChangeListener(TabPageView view) {
	  this.pageView = view;
  }
  final TabPageView pageView;
  
  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    this.pageView.currentTab = position;
    for(int i = 0; i < this.pageView.tabViews.size(); i++) {
      TextView tab = (TextView)this.pageView.tabViews.get(i);
      if (i == this.pageView.currentTab)
        pageView.highlightTab(tab);
      else {
        pageView.resetTabStyle(tab);
      }
    }

    // The position indexes tabViews directly because buildLayout adds tabs and pages in the same
    // order.
    pageView.loadTab((TextView)pageView.tabViews.get(position), position);
  }
}
