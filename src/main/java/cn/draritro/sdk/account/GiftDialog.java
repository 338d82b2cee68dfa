/*
 * Shows a dialog that fetches the gift list, lets the user pick one and reports the redeem result.
 * The constructor builds a hidden list and a loading view, then loadGifts hands a GiftFetchTask to
 * TaskExecutor. The task's reply reaches showGifts through a GiftLoadHandler, or turns the loading
 * view into a retry. gifts, filled by showGifts, is what GiftItemClickListener reads by row
 * position, and handler receives the redeem outcome.
 */
package cn.draritro.sdk.account;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.draritro.sdk.adapter.ServiceListAdapter;
import cn.draritro.sdk.entry.GiftItem;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.ResUtil;
import cn.draritro.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftDialog extends Dialog {
	public Activity activity;
	public ListView giftList;
	public LoadingView loadingView;
	public List gifts;
	/**
	 * Built with no Looper argument, so it delivers on the thread that constructs the dialog.
	 */
	Handler handler = new GiftResultHandler(this);

	public GiftDialog(Activity activity) {
		super(activity);
		this.activity = activity;

		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Must come before setContentView; a window feature cannot be requested once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this.activity).inflate(
				ResUtil.getId(this.activity, "kkk_account_gitf_new", "layout"),
				null);
		LinearLayout listLayout = (LinearLayout) view
				.findViewById(ResUtil.getId(this.activity, "kkk_account_list", "id"));
		this.giftList = new ListView(activity);
		this.giftList.setDivider(null);

		this.giftList.setCacheColorHint(0);
		this.giftList.setSelector(android.R.color.transparent);
		// -1, -1 is MATCH_PARENT for width and height; the loading view below shares the same
		// container.
		listLayout.addView(this.giftList, -1, -1);
		// The list stays hidden until showGifts fills it in.
		this.giftList.setVisibility(View.GONE);

		this.loadingView = new LoadingView(this.activity);
		this.loadingView.showLoading();
		listLayout.addView(this.loadingView, -1, -1);

		this.giftList
				.setOnItemClickListener(new GiftItemClickListener(this));
		setContentView(view);
		// Runs last, so the list and loading view that the reply touches already exist.
		loadGifts();
	}

	protected void loadGifts() {
		GiftLoadHandler handler = new GiftLoadHandler(this);
		TaskExecutor.getInstance().execute(new GiftFetchTask(this, handler));
	}

	/**
	 * Expects an object with a "server" array whose entries each have "id" and "name". On a JSON
	 * error the loading view offers a retry.
	 */
	protected void showGifts(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONArray servers = json.getJSONArray("server");

			// An empty array shows a notice and closes an open dialog; the rest still runs and
			// sets an empty adapter.
			if (servers.length() < 1) { // 无数据
				ToastUtil.show(this.activity, "暂无该礼包信息！~");
				if (isShowing()) {
					cancel();
				}
			}
			this.gifts = new ArrayList();
			for (int i = 0; i < servers.length(); i++) {
				GiftItem item = new GiftItem();
				item.id = servers.getJSONObject(i).getString("id");
				item.name = servers.getJSONObject(i).getString("name");
				this.gifts.add(item);
			}

			ServiceListAdapter adapter = new ServiceListAdapter(this.activity,
					this.gifts);

			this.giftList.setAdapter(adapter);
			// Swaps the views: the loading view becomes GONE and the list becomes VISIBLE.
			this.loadingView.setVisibility(View.GONE);
			this.giftList.setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
			this.loadingView.showRetry(new RetryClickListener(new GiftLoadHandler(this)));
		}

	}
}
