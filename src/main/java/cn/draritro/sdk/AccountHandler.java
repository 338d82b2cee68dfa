/*
 * Handles the result message of a game-detail request on the UI thread. It closes the activity's
 * progress dialog, then either builds and shows a GameInfoView with an image adapter, or shows a
 * failure toast when no detail arrived.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.account.GameInfoView;
import cn.draritro.sdk.adapter.ImageListAdapter;
import cn.draritro.sdk.entry.GameDetail;
import cn.draritro.sdk.util.ToastUtil;

class AccountHandler extends Handler {
	final AccountActivity activity;

	AccountHandler(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// All work happens only while the progress dialog is still showing, so a message arriving
		// after the dialog was closed elsewhere is ignored entirely.
		if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
			int state = message.what;
			GameDetail detail = (GameDetail) message.obj;
			// 处理游戏信息显示
			if (detail != null) {
				// message.what is passed unchanged into GameInfoView as its state.
				this.activity.gameInfoView = new GameInfoView(this.activity, this.activity.gameEntry, detail,
						state);
				ImageListAdapter imageAdapter = new ImageListAdapter(
						this.activity, detail.images,
						Integer.parseInt(this.activity.gameEntry.displayType),
						1);

				this.activity.gameInfoView.setAdapter(imageAdapter);
				this.activity.gameInfoView.setListener(this.activity);
				this.activity.showView(this.activity.gameInfoView);
			} else {
				ToastUtil.show(this.activity, "获取游戏信息失败");
			}
		}
	}
}
