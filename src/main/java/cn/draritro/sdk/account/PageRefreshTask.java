/*
 * Re-fetches one page of gift data with the login info's libao and the given page number and posts
 * it as obj with what 0. The steps match PageFetchTask, so the two cannot be told apart by the
 * receiver.
 */
package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;

class PageRefreshTask implements Runnable
{
  PageRefreshTask(GiftPage page, int pageNumber, Handler handler) {
	  this.page = page;
	  this.pageNumber = pageNumber;
	  this.handler = handler;
  }

  final GiftPage page;
  final int pageNumber;
  final Handler handler;

  public void run()
  {
    Message message = new Message();
    //按页重新获取礼包数据
    message.obj = ApiClient.getInstance(this.page.context).getGiftData(KkkService.getLoginInfo(this.page.context).libao, this.pageNumber );
    message.what = 0;
    this.handler.sendMessage(message);
  }
}
