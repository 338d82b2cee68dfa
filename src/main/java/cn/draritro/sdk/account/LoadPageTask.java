/*
 * Fetches one page of the more-games list on an AsyncTask worker thread. Back on the UI thread, it
 * appends the parsed items to the tab view's menu adapter. It then hides the list footer and the
 * loading view of the page tagged with the AdItem named 更多.
 */
package cn.draritro.sdk.account;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.AdItem;
import cn.draritro.sdk.entry.GameItem;

import java.util.List;

/**
 * 按页获取更多游戏列表, 加到"更多"页的列表中
 */
class LoadPageTask extends AsyncTask<Void, Void, List> {
	final TabPageView pageView;
	final Activity activity;
	final String page;

	LoadPageTask(TabPageView pageView, Activity activity, String page) {
		this.pageView = pageView;
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected List doInBackground(Void... params) {
		// Runs off the UI thread; page is the page number as a string.
		return GameItem.parseGameList(ApiClient.getInstance(activity).getMoreGame(page));
	}

	@Override
	protected void onPostExecute(List list) {
		// A null result adds nothing, but the footer and loading view are still hidden below.
		if (list != null) {
			pageView.menuAdapter.addItems(list);
			pageView.menuAdapter.notifyDataSetChanged();
		}
		pageView.footerView.setVisibility(View.GONE);
		// the "更多" page keeps its AdItem tag; its first child is its loading view
		for (int i = 0; i < pageView.pageViews.size(); i++) {
			View more = (View) pageView.pageViews.get(i);
			if (more.getTag() instanceof AdItem && "更多".equals(((AdItem) more.getTag()).name)) {
				((ViewGroup) more).getChildAt(0).setVisibility(View.GONE);
			}
		}
	}
}
