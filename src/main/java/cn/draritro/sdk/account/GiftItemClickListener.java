/*
 * Redeems the tapped gift: it looks the gift up in the dialog's gifts by row position, hands a
 * GiftRedeemTask to TaskExecutor, then closes the dialog.
 */
package cn.draritro.sdk.account;

import android.view.View;
import android.widget.AdapterView;

import cn.draritro.sdk.entry.GiftItem;
import cn.draritro.sdk.task.TaskExecutor;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
	final GiftDialog dialog;
	
	GiftItemClickListener(GiftDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		final GiftItem gift = (GiftItem) this.dialog.gifts.get(position);
		TaskExecutor.getInstance().execute(new GiftRedeemTask(this, gift));
		this.dialog.cancel();
	}
}
