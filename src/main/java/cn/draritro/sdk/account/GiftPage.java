/*
 * Shows the gift page with two lists, game gifts and my gifts, one visible at a time, plus a
 * loading view inserted as the root's second child. Clicking kkk_gift_l reloads game gifts from
 * page 1 on the task executor; the other click registered here switches to my gifts. Game-gift
 * results arrive as Message objects. processMessage builds a new adapter after a reload and
 * appends later pages to it, then hides the loading and footer views.
 */
package cn.draritro.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.draritro.sdk.adapter.GiftCodeListAdapter;
import cn.draritro.sdk.adapter.GiftListAdapter;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.ResUtil;

import java.util.ArrayList;

/**
 * 礼包页 (kkk_account_gift): 游戏礼包列表 (分页), 我的礼包列表和新手卡按钮
 */
public class GiftPage implements View.OnClickListener {
	public View view;
	Context context;
	Activity activity;
	ArrayList gifts;
	GiftCodeListAdapter adapter;
	/** 我的礼包列表 */
	ListView giftList;
	ListView gameGiftList;
	GiftListAdapter gameGiftAdapter;
	LoadingView loadingView;
	FooterView footerView;
	/**
	 * Page counter for my gifts, reset to 1 each time that list is shown.
	 */
	int pageNumber = 1;
	/**
	 * Page the game-gift list was last reloaded from.
	 */
	int pageIndex = 1;

	public GiftPage(Activity activity, TabPageView pageView) {
		this.activity = activity;
		this.context = activity;
		view = LayoutInflater.from(activity).inflate(ResUtil.getId(activity, "kkk_account_gift", "layout"), null);
		gameGiftList = (ListView) find("kkk_gift_list");
		giftList = (ListView) find("kkk_gift_list_my");
		footerView = new FooterView(activity);
		// Added before any adapter is set, which older ListView versions require.
		gameGiftList.addFooterView(footerView);
		gameGiftList.setOnScrollListener(new TabScrollListener(this));
		loadingView = new LoadingView(activity);
		((ViewGroup) view).addView(loadingView, 1);
		find("kkk_gift_l").setOnClickListener(this);
		find("kkk_gift_m").setOnClickListener(this);
		// The server button has its own listener, so onClick here only sees the two list buttons.
		find("kkk_gift_server").setOnClickListener(new ActionClickListener(this));
	}

	private View find(String id) {
		return view.findViewById(ResUtil.getId(activity, id, "id"));
	}

	/** 从第 page 页重新加载游戏礼包 */
	public void showPage(Activity activity, int page) {
		showList(gameGiftList);
		pageIndex = page;
		// Clearing the adapter makes processMessage build a fresh one instead of appending to old
		// results.
		gameGiftAdapter = null;
		TaskExecutor.getInstance().execute(new PageFetchTask(this, page, new PageLoadHandler(this)));
	}

	void loadPage(Context context, int page) {
		TaskExecutor.getInstance().execute(new PageRefreshTask(this, page, new PageMessageHandler(this)));
	}

	void processMessage(Message message) {
		// message.obj must hold an ArrayList, or the cast fails.
		ArrayList list = (ArrayList) message.obj;
		// Null means a fresh load, so the list gets a new adapter; otherwise the page is appended.
		if (gameGiftAdapter == null) {
			gameGiftAdapter = new GiftListAdapter(activity, list);
			gameGiftList.setAdapter(gameGiftAdapter);
		} else {
			gameGiftAdapter.addGifts(list);
		}
		loadingView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	private void showList(ListView list) {
		gameGiftList.setVisibility(list == gameGiftList ? View.VISIBLE : View.GONE);
		giftList.setVisibility(list == giftList ? View.VISIBLE : View.GONE);
		// Every switch shows the spinner until a result hides it.
		loadingView.showLoading();
	}

	public void onClick(View v) {
		if (v.getId() == ResUtil.getId(activity, "kkk_gift_l", "id")) {
			showPage(activity, 1);
		} else {
			// Any view other than kkk_gift_l, here kkk_gift_m, shows my gifts.
			showList(giftList);
			pageNumber = 1;
			TaskExecutor.getInstance().execute(new GiftLoadTask(this, context, new GiftListHandler(this, context)));
		}
	}
}
