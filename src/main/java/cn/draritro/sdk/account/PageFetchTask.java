/*
 * Fetches one page of gift data for the login info's libao and the given page number, and posts it
 * unchecked as obj, with what 0, to the handler it was given.
 */
package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;

class PageFetchTask implements Runnable
{
  PageFetchTask(GiftPage page, int pageNumber, Handler handler) {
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
    //按页获取礼包数据
    message.obj = ApiClient.getInstance(this.page.context).getGiftData(KkkService.getLoginInfo(this.page.context).libao, this.pageNumber);
    message.what = 0;
    this.handler.sendMessage(message);
  }
}
