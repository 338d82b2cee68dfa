/*
 * Fetches the current page of the user's received gifts using the login info's myLibao and
 * page.pageNumber, stores them straight into page.gifts, then sends an empty message 0 so the
 * handler can read that field.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.os.Handler;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;

class GiftLoadTask implements Runnable
{
  GiftLoadTask(GiftPage page, Context context, Handler handler) {
	  this.page = page;
	  this.context = context;
	  this.handler = handler;
  }

  final GiftPage page;
  final Context context;
  final Handler handler;

  public void run()
  {
	//获取已领取的礼包列表
    this.page.gifts = ApiClient.getInstance(this.page.context).getGiftMy(KkkService.getLoginInfo(this.context).myLibao, this.page.pageNumber);
    this.handler.sendEmptyMessage(0);
  }
}
